/*
 * Checks the overdue reminder path. Opening home must send one SMS for the loan lent with 20 as
 * its last argument, flag that loan as reminded and turn the bell active. The notifications screen
 * must then list that loan until it is cleared, and nothing is sent when SEND_SMS is not granted.
 * Other tests insert SQLite rows directly to see how the bell, the list and the empty-list text
 * respond to the SMS and notification flags.
 */
package com.main.booklibrary;

import static com.main.booklibrary.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.database.Cursor;
import android.telephony.SmsManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import beans.SQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** Jobs 6 and 16 to 18: the overdue SMS, the bell, the notifications and their dismissal. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * The text that the nonotification view must show once the list is empty.
     */
    private static final String NO_NEW = "\u0db1\u0dc0 \u0daf\u0dd0\u0db1\u0dd4\u0db8\u0dca\u0daf\u0dd3\u0db8\u0dca \u0db1\u0ddc\u0db8\u0dd0\u0dad !";
    /**
     * Robolectric's shadow of the default SmsManager, which records the last message sent through
     * it.
     */
    private final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

    @Before
    public void setUp() throws Exception {
        freshDevice();
        signUp("reader@example.com");
    }

    @Test
    public void overdueLoanGetsOneSmsAndANotificationUntilCleared() throws Exception {
        // SEND_SMS is granted here so that home may send;
        // withoutSmsPermissionNothingIsSentOrFlagged covers the case without it.
        shadowOf(app()).grantPermissions(Manifest.permission.SEND_SMS);
        String overdue = seedBook("Madol Doova", "1");
        seedBook("Gamperaliya", "1");
        // The loan lent with 20 is expected to be overdue and the one lent with 0 not, so the list
        // later holds one row.
        lend("Madol Doova", "Sunil", "0711234567", 20);
        lend("Gamperaliya", "Kamala", "0722222222", 0);

        homemenu home = home();
        assertEquals("0711234567", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(sms.getLastSentTextMessageParams().getText().contains("Madol Doova"));
        // SMS_Value "1" in the stored loan records that its reminder has gone out.
        assertEquals("1", stored("MyAllDonatedBooks/" + overdue, "SMS_Value"));
        assertEquals(R.drawable.ic_notifications_active_24, bell(home));
        // After the record is cleared, opening home again must send nothing, so each loan gets
        // only one SMS.
        sms.clearLastSentTextMessageParams();
        home();
        assertNull(sms.getLastSentTextMessageParams());

        my_notification notifications = tap(home, R.id.imageViewnotifi);
        RecyclerView list = notifications.findViewById(R.id.recyclernotifi);
        assertEquals(1, list.getAdapter().getItemCount());
        // The notification text must contain the book's name and the 20 passed to lend.
        assertTrue(text(row(list, 0), R.id.notifi_word).contains("Madol Doova පොත දින 20 "));
        // Clearing everything must empty the list, show NO_NEW and return the bell to its plain
        // icon.
        tapText(notifications, "සියල්ල ඉවත් කරන්න");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(NO_NEW, text(notifications, R.id.nonotification));
        assertEquals(R.drawable.ic_notifications_24, bell(home()));
    }

    @Test
    public void withoutSmsPermissionNothingIsSentOrFlagged() throws Exception {
        String overdue = seedBook("Madol Doova", "1");
        lend("Madol Doova", "Sunil", "0711234567", 20);
        homemenu home = home();
        // Without the grant, home must request SEND_SMS, send nothing, leave SMS_Value at "0" and
        // keep the plain bell.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(sms.getLastSentTextMessageParams());
        assertEquals("0", stored("MyAllDonatedBooks/" + overdue, "SMS_Value"));
        assertEquals(R.drawable.ic_notifications_24, bell(home));
    }

    @Test
    public void dismissingANotificationFlagsItsRowAndDropsIt() {
        // A row with SMS flag "1" and notification flag "0" must appear as one notification.
        insertRow("b1", "1", "0");
        my_notification notifications = tap(home(), R.id.imageViewnotifi);
        RecyclerView list = notifications.findViewById(R.id.recyclernotifi);
        // Dismissing the notification must set its notification flag to "1" and drop it from the
        // list, while the SMS flag stays "1".
        tap(row(list, 0).findViewById(R.id.clearnotification));
        assertEquals(0, list.getAdapter().getItemCount());
        try (Cursor rows = new SQLiteHelper(app()).getAllData()) {
            rows.moveToFirst();
            assertEquals("1", rows.getString(rows.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_SMSVAL)));
            assertEquals("1", rows.getString(rows.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_notification)));
        }
    }

    @Test
    public void aDueRowKeepsTheBellActiveWhenALaterRowIsNotDue() {
        // b1 is due and b2 is not; the bell must stay active, so a later row that is not due must
        // not undo the result of an earlier due row.
        insertRow("b1", "1", "0");
        insertRow("b2", "0", "0");
        assertEquals(R.drawable.ic_notifications_active_24, bell(home()));
    }

    @Test
    public void noNotificationsTextStaysHiddenWhenALaterRowIsNotDue() {
        // Likewise, the list must hold b1 only, and the later row that is not due must not bring
        // the empty-list text back.
        insertRow("b1", "1", "0");
        insertRow("b2", "0", "0");
        my_notification notifications = tap(home(), R.id.imageViewnotifi);
        assertEquals(1, ((RecyclerView) notifications.findViewById(R.id.recyclernotifi)).getAdapter().getItemCount());
        assertNotEquals(NO_NEW, text(notifications, R.id.nonotification));
    }

    /**
     * Reads the resource id that the bell ImageView's drawable was created from, using
     * Robolectric's drawable shadow.
     */
    private static int bell(homemenu home) {
        return shadowOf(((ImageView) home.findViewById(R.id.imageViewnotifi)).getDrawable()).getCreatedFromResId();
    }

    /** A BOOKS row as give_book stores it, with the given SMS and notification flags. */
    private static void insertRow(String bookId, String smsValue, String notificationValue) {
        ContentValues row = new ContentValues();
        row.put(SQLiteHelper.COL_BOOK_ID, bookId);
        row.put(SQLiteHelper.COL_BOOK_NAME, "Madol Doova");
        row.put(SQLiteHelper.COL_BOOK_PERSON, "Sunil");
        // The give date, name and phone are fixed; only the id and the two flags vary between
        // rows.
        row.put(SQLiteHelper.COL_BOOK_GIVEDATE, "2020/01/05");
        row.put(SQLiteHelper.COL_BOOK_PHONENUMBER, "0711234567");
        row.put(SQLiteHelper.COL_BOOK_SMSVAL, smsValue);
        row.put(SQLiteHelper.COL_BOOK_notification, notificationValue);
        // Writes straight to the table, bypassing give_book, so each test can set exact flag
        // states.
        new SQLiteHelper(app()).getWritableDatabase().insert(SQLiteHelper.TABLE_NAME, null, row);
    }
}
