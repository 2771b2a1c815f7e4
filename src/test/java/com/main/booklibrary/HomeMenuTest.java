/*
 * Checks the home screen's navigation. Each card, the settings label and the bell must open the
 * expected screen, and back must ask for confirmation before leaving. The sell screens must
 * suggest only books with status "1" and must link to one another.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 21: the home menu's cards and controls, and the sell screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Before
    public void setUp() throws Exception {
        freshDevice();
    }

    @Test
    public void cardsSettingsAndBellOpenTheirScreens() {
        homemenu home = home();
        // Every tap starts from the same home instance, so each check stands on its own.
        assertEquals(add_book.class, tap(home, R.id.BookAdd).getClass());
        assertEquals(give_book.class, tap(home, R.id.BookGive).getClass());
        assertEquals(My_Books.class, tap(home, R.id.MyBooks).getClass());
        assertEquals(view_history.class, tap(home, R.id.ViewHistory).getClass());
        assertEquals(sellbook.class, tap(home, R.id.sellbook).getClass());
        assertEquals(MySettings.class, tapText(home, "සැකසුම්").getClass());
        assertEquals(my_notification.class, tap(home, R.id.imageViewnotifi).getClass());
    }

    @Test
    public void backAsksBeforeLeaving() {
        homemenu home = home();
        // The first back press must only raise a prompt; the screen finishes only after the prompt
        // is confirmed.
        home.onBackPressed();
        idle();
        assertFalse(home.isFinishing());
        confirm();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sellScreensSuggestAvailableBooksAndSwitch() {
        signUp("reader@example.com");
        seedBook("Madol Doova", "1");
        // Gamperaliya has status "2", so the suggestion list must hold Madol Doova alone.
        seedBook("Gamperaliya", "2");
        sellbook sell = tap(home(), R.id.sellbook);
        ListAdapter suggestions = ((AutoCompleteTextView) sell.findViewById(R.id.selling_gook_name)).getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals("Madol Doova", suggestions.getItem(0));

        // These taps cover all six links among sellbook, selling_details and done_selling, once in
        // each direction.
        selling_details details = tapText(sell, "විකිණීමේ විස්තර");
        // Opening the details screen must finish the sell screen rather than leave it under the
        // new one.
        assertTrue(sell.isFinishing());
        done_selling done = tapText(details, "විකුණූ පොත්");
        sellbook sellAgain = tapText(done, "පොතක් විකිණීමට");
        done = tapText(sellAgain, "විකුණූ පොත්");
        details = tapText(done, "විකිණීමේ විස්තර");
        assertEquals(sellbook.class, tapText(details, "පොතක් විකිණීමට").getClass());
    }
}
