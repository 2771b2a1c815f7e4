/*
 * Creates and opens the local SQLite database, which holds one BOOKS table keyed by book id with
 * text columns for name, person, give date, phone number, SMS value and notification value. Each
 * adapter builds its own helper, takes a writable database, updates or deletes by b_id and closes
 * it. getAllData hands back a cursor over every row for the caller to read and close.
 */
package beans;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "BOOKDETAILS.db";
    public static final String TABLE_NAME = "BOOKS";
    public static final String TABLE_NAME_BTN = "BTN";
    public static final String COL_BOOK_ID = "b_id";
    public static final String COL_BOOK_NAME = "b_name";
    public static final String COL_BOOK_PERSON = "b_person";
    public static final String COL_BOOK_GIVEDATE = "b_givedate";
    public static final String COL_BOOK_PHONENUMBER = "b_number";
    public static final String COL_BOOK_notification = "b_notificationvalue";
    public static final String COL_BOOK_SMSVAL="b_smavalue";
    public SQLiteHelper(Context context) {
        // Version 2: on a device holding an older version, onUpgrade runs, which drops BOOKS with
        // all its rows and recreates it empty.
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // b_id is the primary key, so an update or delete by id touches at most one row, and a
        // second insert with the same id fails.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COL_BOOK_ID + " TEXT PRIMARY KEY, " + COL_BOOK_NAME + " TEXT ," + COL_BOOK_PERSON + " TEXT , " + COL_BOOK_GIVEDATE + " TEXT , " + COL_BOOK_PHONENUMBER + " TEXT ," + COL_BOOK_SMSVAL + " TEXT ," + COL_BOOK_notification + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        return res;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
