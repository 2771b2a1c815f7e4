/*
 * Exercises lending from end to end, against both the user's data tree and the local SQLite table.
 * It covers the give screen's checks, what a loan writes to each store, and the history list with
 * its count, search and live updates. It also covers the call button and taking a book back. Each
 * test starts as one signed-up reader with two books, Madol Doova and Gamperaliya, both at status
 * "1". Results are read from the stored fields, from SQLiteHelper rows or from the history
 * screen's views.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import beans.SQLiteHelper;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 8 and 12 to 15: lend a book, the lending history, its search, call and take back. */
@RunWith(RobolectricTestRunner.class)
public class LendingTest {
    /**
     * Keys that seedBook returned for the two books; the tests use them as child keys under
     * MyAllBooks and MyAllDonatedBooks.
     */
    private String madolDoova;
    private String gamperaliya;

    @Before
    public void setUp() throws Exception {
        freshDevice();
        signUp("reader@example.com");
        madolDoova = seedBook("Madol Doova", "1");
        gamperaliya = seedBook("Gamperaliya", "1");
    }

    @Test
    public void lendSuggestsAvailableBooksChecksFieldsAndRecordsTheLoan() {
        // Marking Gamperaliya as "2" before the screen opens leaves Madol Doova as the only
        // suggestion.
        userData("MyAllBooks").child(gamperaliya).child("Status").setValue("2");
        give_book give = tap(home(), R.id.BookGive);
        assertTrue(give.findViewById(R.id.myadview1) instanceof AdView);
        assertEquals(1, suggestions(give, R.id.txt_book_name_for_give).getCount());
        assertEquals("Madol Doova", suggestions(give, R.id.txt_book_name_for_give).getItem(0));
        View giveButton = give.findViewById(R.id.btn_give_book);
        // Each row holds the toast expected from the next tap, followed by the book, borrower and
        // phone to type after that tap. The borrower is an empty name first, and the phone is 11
        // digits, then 5 digits, then 10 digits without a leading 0.
        String[][] steps = {
                {"කරුණාකර පොත සඳහා නමක් එක් කරන්න", "Madol Doova", "", ""},
                {"කරුණාකර පොත ලබාගන්නා පුද්ගලයාගේ නම එක් කරන්න", "Madol Doova", "Sunil  ", "07112345678"},
                {"අංකය ඉතා දිගුය", "Madol Doova", "Sunil  ", "07112"},
                {"අංකය ඉතා කෙටිය", "Madol Doova", "Sunil  ", "7112345678"},
        };
        // The loop taps first and types second, so each assertion checks the input typed in the
        // round before; the first round checks the empty form.
        for (String[] step : steps) {
            tap(giveButton);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            type(give, R.id.txt_book_name_for_give, step[1]);
            type(give, R.id.txt_book_get_person, step[2]);
            type(give, R.id.txt_book_get_person_phone, step[3]);
        }
        // The last row left "7112345678", ten digits that do not start with 0, so the toast must
        // be the pattern message rather than a length message.
        tap(giveButton);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("අංක රටාව වැරදියි"));
        type(give, R.id.txt_book_get_person_phone, "0711234567");
        // The borrower was typed as "Sunil  " but GetPerson must read "Sunil", so trailing spaces
        // must be dropped before saving.
        tap(giveButton);

        assertEquals("පොත ලබාදීම සාර්ථකයි", ShadowToast.getTextOfLatestToast());
        String loan = "MyAllDonatedBooks/" + madolDoova;
        assertEquals("Sunil", stored(loan, "GetPerson"));
        assertEquals("0711234567", stored(loan, "PhoneNumber"));
        // SMS_Value starts at "0" for a new loan; ReminderTest expects it to become "1" once a
        // reminder is sent.
        assertEquals("0", stored(loan, "SMS_Value"));
        // The expected date is formatted here with the same yyyy/MM/dd pattern, so the assertion
        // holds on whatever day the test runs.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), stored(loan, "GiveDate"));
        assertEquals("2", stored("MyAllBooks/" + madolDoova, "Status"));
        // Once lent, Madol Doova has status "2" and must leave the suggestions, so the list is now
        // empty.
        assertEquals(0, suggestions(give, R.id.txt_book_name_for_give).getCount());
        // A loan with a phone must add exactly one SQLite row, keyed by the book id, with both the
        // SMS and notification flags at "0". The try-with-resources block closes the cursor.
        try (Cursor row = new SQLiteHelper(app()).getAllData()) {
            assertTrue(row.moveToFirst());
            assertEquals(madolDoova, row.getString(row.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_ID)));
            assertEquals("0711234567", row.getString(row.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_PHONENUMBER)));
            assertEquals("0", row.getString(row.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_SMSVAL)));
            assertEquals("0", row.getString(row.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_notification)));
            assertFalse(row.moveToNext());
        }
    }

    @Test
    public void lendWithoutPhoneStoresNoLocalRowAndAnUnknownNameIsRefused() throws Exception {
        // An unknown title must be refused with a message on the give screen.
        give_book give = lend("No Such Book", "Kamala", "", 0);
        assertTrue(shows(give, "කරුණාකර පොතේ නම පරීක්ෂා කරන්න\""));
        letSnackbarPass();
        // Only the book name is retyped; the rest of the form from the refused attempt is kept for
        // the retry.
        type(give, R.id.txt_book_name_for_give, "Gamperaliya");
        tap(give.findViewById(R.id.btn_give_book));
        assertTrue(shows(give, "දුරකථන අංකයක් නොමැතිව පොත ලබා දී ඇත"));
        // Without a phone the loan is still saved, with an empty PhoneNumber and status "2", but
        // no SQLite row is written.
        assertEquals("", stored("MyAllDonatedBooks/" + gamperaliya, "PhoneNumber"));
        assertEquals("2", stored("MyAllBooks/" + gamperaliya, "Status"));
        try (Cursor rows = new SQLiteHelper(app()).getAllData()) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void historyListsLoansWithACountAndSearchesByBookOrPerson() throws Exception {
        // One loan has a phone and the other has none, so the two rows differ in what the phone
        // label shows.
        lend("Madol Doova", "Sunil", "0711234567", 0);
        lend("Gamperaliya", "Kamala", "", 0);
        view_history history = tap(home(), R.id.ViewHistory);
        assertTrue(history.findViewById(R.id.adView5) instanceof AdView);
        RecyclerView list = history.findViewById(R.id.list_view_history_main_list);
        assertEquals("2", text(history, R.id.givengookcount));
        assertEquals("Sunil", text(row(list, 0), R.id.label_history_book_get_person_name));
        assertEquals("0711234567", text(row(list, 0), R.id.label_history_book_get_phone));
        // A loan stored with an empty phone must show "N/A" in its row.
        assertEquals("N/A", text(row(list, 1), R.id.label_history_book_get_phone));
        assertEquals(4, suggestions(history, R.id.txt_view_history_serch).getCount());

        // The search runs on a tap of the search icon; a borrower's name narrows the list to that
        // loan, whose book is Gamperaliya.
        type(history, R.id.txt_view_history_serch, "Kamala");
        tap(history.findViewById(R.id.imageView_serch_history_mybooks));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gamperaliya", text(row(list, 0), R.id.label_history_book_name));
        type(history, R.id.txt_view_history_serch, "Madol Doova");
        tap(history.findViewById(R.id.imageView_serch_history_mybooks));
        assertEquals("Madol Doova", text(row(list, 0), R.id.label_history_book_name));
        // Clearing the field must restore both rows after idling, without a tap on the icon.
        type(history, R.id.txt_view_history_serch, "");
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void searchesAndDeletionsKeepOneLiveListAndNoneOnceClosed() throws Exception {
        lend("Madol Doova", "Sunil", "0711234567", 0);
        lend("Gamperaliya", "Kamala", "", 0);
        view_history history = tap(home(), R.id.ViewHistory);
        RecyclerView list = history.findViewById(R.id.list_view_history_main_list);
        EditText search = history.findViewById(R.id.txt_view_history_serch);
        // "Kamalaa" with its seventh character deleted leaves "Kamala", so the field changes twice
        // before the two search taps.
        search.setText("Kamalaa");
        search.getText().delete(6, 7);
        idle();
        tap(history.findViewById(R.id.imageView_serch_history_mybooks));
        tap(history.findViewById(R.id.imageView_serch_history_mybooks));
        // A one-element array lets the anonymous observer increase a count that the test reads
        // afterwards.
        int[] reloads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        // One change to a stored loan must cause exactly two adapter reloads, however many edits
        // and searches came before. The list must stay filtered to one row while the count still
        // shows both loans.
        userData("MyAllDonatedBooks").child(madolDoova).child("GiveDate").setValue("2026/12/01");
        idle();
        assertEquals(2, reloads[0]);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2", text(history, R.id.givengookcount));

        // After the screen is closed, a further change must add no reloads, so its listeners stop
        // with it.
        close(history);
        userData("MyAllDonatedBooks").child(madolDoova).child("GiveDate").setValue("2026/12/02");
        idle();
        assertEquals(2, reloads[0]);
    }

    @Test
    public void callOpensTheDialerOrSaysThereIsNoNumber() throws Exception {
        lend("Madol Doova", "Sunil", "0711234567", 0);
        lend("Gamperaliya", "Kamala", "", 0);
        view_history history = tap(home(), R.id.ViewHistory);
        RecyclerView list = history.findViewById(R.id.list_view_history_main_list);
        // Row 0 has a phone, so its call icon must start an ACTION_DIAL intent with a tel: URI
        // that carries that number.
        tap(row(list, 0).findViewById(R.id.img_view_history_get_call));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0711234567", dial.getDataString());
        tap(row(list, 1).findViewById(R.id.img_view_history_get_call));
        // Row 1 has no phone, so nothing is started and a message is shown instead.
        assertNull(nextStarted());
        assertTrue(shows(history, "දුරකථන අංකයක් ඇතුළත් කර නැත"));
    }

    @Test
    public void takeBackAsksThenMakesTheBookAvailableAgain() throws Exception {
        lend("Madol Doova", "Sunil", "0711234567", 0);
        view_history history = tap(home(), R.id.ViewHistory);
        RecyclerView list = history.findViewById(R.id.list_view_history_main_list);
        // Tapping take back only asks; the status stays "2" until the dialog is confirmed.
        tap(row(list, 0).findViewById(R.id.img_view_history_get_book));
        assertEquals("2", stored("MyAllBooks/" + madolDoova, "Status"));
        confirm();
        // Confirming must set the status back to "1", delete the loan under MyAllDonatedBooks,
        // empty the list and remove the SQLite row.
        assertEquals("1", stored("MyAllBooks/" + madolDoova, "Status"));
        assertFalse(stored("MyAllDonatedBooks/" + madolDoova).exists());
        assertEquals(0, list.getAdapter().getItemCount());
        try (Cursor rows = new SQLiteHelper(app()).getAllData()) {
            assertEquals(0, rows.getCount());
        }
    }

    /**
     * Returns the suggestion adapter of the AutoCompleteTextView with this id; the cast fails if
     * the view is of another type.
     */
    private static ListAdapter suggestions(android.app.Activity screen, int id) {
        return ((AutoCompleteTextView) screen.findViewById(id)).getAdapter();
    }
}
