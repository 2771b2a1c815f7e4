/*
 * Robolectric tests for adding, listing, editing and deleting books. Each starts from homemenu
 * with a freshly signed-up user and checks both the screens and what sits under that user's
 * MyAllBooks node. Most tests seed books straight into the database with seedBook, open My_Books,
 * and work on its laid-out RecyclerView rows and the edit popup that a long press opens. A seeded
 * Status "2" makes the popup refuse edits and deletes, while "1" allows them.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Jobs 7, 9, 10 and 11: add a book, list the books, edit and delete one. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    @Before
    public void setUp() throws Exception {
        freshDevice();
        // signUp also signs the user in, so home() opens homemenu without signing up again.
        signUp("reader@example.com");
    }

    @Test
    public void addBookChecksFieldsInOrderThenWritesIt() {
        add_book add = tap(home(), R.id.BookAdd);
        assertTrue(add.findViewById(R.id.adView2) instanceof AdView);
        View addButton = add.findViewById(R.id.add_book_button);
        // Each row holds the toast expected when add is tapped with that field still empty, then
        // the field's id name and the value to type. Rows follow add_book's check order, so each
        // tap fails on exactly the next empty field. A null id marks the category, which is picked
        // from a dialog instead of typed.
        String[][] steps = {
                {"කරුණාකර පොත සඳහා නමක් එක් කරන්න", "txt_book_name", "Madol Doova"},
                {"කරුණාකර කර්තෘගේ නමක් එක් කරන්න", "txt_book_author", "Martin Wickramasinghe"},
                {"කරුණාකර මිලක් එක් කරන්න", "txt_book_price", "450"},
                {"කරුණාකර පොත් කාණ්ඩය ඇතුළත් කරන්න", null, null},
                {"කරුණාකර මගේ පොත් අංකය ඇතුළත් කරන්න", "txt_book_My_number", "7"},
                {"කරුණාකර පොත් රාක්ක අංකය ඇතුළත් කරන්න", "txt_book_rack_number", "R2"},
                {"කරුණාකර පොත මුද්‍රිත වර්ෂය ඇතුළත් කරන්න", "txt_book_printed_date", "1947"},
        };
        for (String[] step : steps) {
            tap(addButton);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if (step[1] == null) {
                // Position 1 of the category dialog's list is Novels, as the next assertion
                // confirms.
                tap(add.findViewById(R.id.serchbar));
                ((ListView) latestDialog().findViewById(R.id.spinner_listview)).performItemClick(null, 1, 1);
                assertEquals("Novels", text(add, R.id.serchbar));
            } else {
                // getIdentifier turns the id name from the table into its R.id value.
                type(add, add.getResources().getIdentifier(step[1], "id", add.getPackageName()), step[2]);
            }
        }
        online(false);
        tap(addButton);
        // Offline, the tap writes nothing, so the node is still absent.
        assertFalse(stored("MyAllBooks").exists());

        online(true);
        tap(addButton);
        assertEquals("සාර්ථකව ඇතුලත් කරනලදී", ShadowToast.getTextOfLatestToast());
        DataSnapshot book = stored("MyAllBooks").getChildren().iterator().next();
        assertEquals("Madol Doova", book.child("BookName").getValue(String.class));
        assertEquals("Novels", book.child("BookCatogory").getValue(String.class));
        assertEquals("1947", book.child("BookPrintYear").getValue(String.class));
        assertEquals("1", book.child("Status").getValue(String.class));
        // The add date is today in zero-padded yyyy/MM/dd.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), book.child("BookDate").getValue(String.class));
        assertEquals("", text(add, R.id.txt_book_name));
        // BookId equals the record's key, so a book can be found by its own id.
        assertTrue(stored("MyAllBooks/" + book.child("BookId").getValue(String.class)).exists());
    }

    @Test
    public void myBooksShowsAvailabilityAndNAForEmptyFields() {
        // Seeded first, the lent book gets the earlier push key and so becomes row 0.
        String lent = seedBook("Gamperaliya", "2");
        seedBook("Madol Doova", "1");
        userData("MyAllBooks").child(lent).child("BookCatogory").setValue("");
        My_Books screen = tap(home(), R.id.MyBooks);
        RecyclerView list = screen.findViewById(R.id.recycle_mybooks);
        assertEquals("Gamperaliya", text(row(list, 0), R.id.recycle_Mybooks_name));
        assertEquals("නොමැත", text(row(list, 0), R.id.recycle_Mybooks_avalablity));
        assertEquals("N/A", text(row(list, 0), R.id.recycle_Mybooks_Catogory));
        assertEquals("ඇත", text(row(list, 1), R.id.recycle_Mybooks_avalablity));
        assertEquals("Novels", text(row(list, 1), R.id.recycle_Mybooks_Catogory));
        tap(row(list, 1));
        assertTrue(shows(screen, "යාවත්කාලීන කිරීම සඳහා මොහොතක් ඇඟිල්ල තබාගෙන සිටින්න"));
        close(screen);
        seedBook("Viragaya", "1");
        // close detached the listener in My_Books, so the third book never reaches the list and
        // the count stays 2.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void editKeepsTheStoredDateUnlessADayIsPicked() throws Exception {
        String id = seedBook("Madol Doova", "1");
        RecyclerView list = ((My_Books) tap(home(), R.id.MyBooks)).findViewById(R.id.recycle_mybooks);
        View popup = editPopup(list);
        ((TextView) popup.findViewById(R.id.popup_edit_price)).setText("600");
        tap(popup.findViewById(R.id.updatebook));
        // No day was picked, so the seeded BookDate stays while the price changes.
        assertEquals("2020/01/05", stored("MyAllBooks/" + id, "BookDate"));
        assertEquals("600", stored("MyAllBooks/" + id, "BookPrice"));
        assertEquals("600", text(row(list, 0), R.id.recycle_Mybooks_buy_price));

        // Lets the update's snackbar expire so the next validation snackbar shows at once.
        letSnackbarPass();
        popup = editPopup(list);
        ((TextView) popup.findViewById(R.id.popup_edit_book_name)).setText("");
        tap(popup.findViewById(R.id.updatebook));
        assertTrue(shows(popup, "කරුණාකර පොත සඳහා නමක් එක් කරන්න"));
        ((TextView) popup.findViewById(R.id.popup_edit_book_name)).setText("Madol Doova");
        Calendar day = daysAgo(3);
        pickDay(popup.findViewById(R.id.calendarView3), day);
        tap(popup.findViewById(R.id.updatebook));
        // A picked day is stored unpadded, with Calendar's zero-based month plus one: month index
        // 2 and day 4 give year/3/4.
        assertEquals(day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH),
                stored("MyAllBooks/" + id, "BookDate"));
    }

    @Test
    public void editOfABookWithoutCategoryDoesNotTakeTheLastPopupsCategory() {
        seedBook("Madol Doova", "1");
        String bare = seedBook("Gamperaliya", "1");
        userData("MyAllBooks").child(bare).child("BookCatogory").setValue("");
        RecyclerView list = ((My_Books) tap(home(), R.id.MyBooks)).findViewById(R.id.recycle_mybooks);
        // A popup is first opened and closed on a book that has a category, to test that the next
        // popup starts without that category.
        tap(editPopup(list).findViewById(R.id.popupclose));
        View popup = editPopup(list, 1);
        tap(popup.findViewById(R.id.updatebook));
        assertTrue(shows(popup, "කරුණාකර පොත් කාණ්ඩය ඇතුළත් කරන්න"));
        // The update is refused, so the empty category stays stored.
        assertEquals("", stored("MyAllBooks/" + bare, "BookCatogory"));
    }

    @Test
    public void editAndDeleteAreBlockedWhileLent() {
        String id = seedBook("Gamperaliya", "2");
        View popup = editPopup(((My_Books) tap(home(), R.id.MyBooks)).findViewById(R.id.recycle_mybooks));
        ((TextView) popup.findViewById(R.id.popup_edit_price)).setText("600");
        tap(popup.findViewById(R.id.updatebook));
        assertTrue(shows(popup, "පොත ලබාදී ඇති බැවින් යාවත්කාලීන කල නොහැක"));
        letSnackbarPass();
        tap(popup.findViewById(R.id.delete));
        assertTrue(shows(popup, "පොත ලබාදී ඇති බැවින් මැකිය නොහැක"));
        // Neither blocked action changed the record: the seeded price is still there.
        assertEquals("450", stored("MyAllBooks/" + id, "BookPrice"));
    }

    @Test
    public void deleteAsksThenRemovesTheBook() {
        String id = seedBook("Madol Doova", "1");
        RecyclerView list = ((My_Books) tap(home(), R.id.MyBooks)).findViewById(R.id.recycle_mybooks);
        tap(editPopup(list).findViewById(R.id.delete));
        // Delete only asks at first; the record goes after the positive button is tapped.
        assertTrue(stored("MyAllBooks/" + id).exists());
        confirm();
        assertFalse(stored("MyAllBooks/" + id).exists());
        // The live listener empties the list once the record is gone.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Long-presses the first book and returns its edit popup. */
    private static View editPopup(RecyclerView list) {
        return editPopup(list, 0);
    }

    /** Long-presses the book at this position and returns its edit popup. */
    private static View editPopup(RecyclerView list, int position) {
        // row lays the list out first so the child exists; idle lets the popup dialog show before
        // it is read.
        row(list, position).performLongClick();
        idle();
        return latestDialog();
    }
}
