package com.main.booklibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;

import beans.SQLiteHelper;
import beans.SendSMS;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Sends the overdue reminders: each local row whose SMS flag is "0" and whose book was given 14 or
 * more days ago gets one SMS to the borrower, then the flag is set to "1" in the row and as
 * SMS_Value in the book's MyAllDonatedBooks record, so my_notification lists it. The caller checks
 * the SEND_SMS permission.
 */
public class SmsReminder {
    private static final int DAYS_TO_RETURN = 14;
    Context context;

    public SmsReminder(Context context) {
        this.context = context;
    }

    public void sendDue() {
        SQLiteHelper mydb = new SQLiteHelper(context);
        ArrayList<SendSMS> due = new ArrayList<>();
        Cursor rs = mydb.getAllData();
        while (rs.moveToNext()) {
            SendSMS sms = new SendSMS();
            sms.setBookId(rs.getString(rs.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_ID)));
            sms.setBookName(rs.getString(rs.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_NAME)));
            sms.setGetPerson(rs.getString(rs.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_PERSON)));
            sms.setGiveDate(rs.getString(rs.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_GIVEDATE)));
            sms.setPhoneNumber(rs.getString(rs.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_PHONENUMBER)));
            sms.setSMS_Value(rs.getString(rs.getColumnIndexOrThrow(SQLiteHelper.COL_BOOK_SMSVAL)));
            if ("0".equals(sms.getSMS_Value()) && daysSince(sms.getGiveDate()) >= DAYS_TO_RETURN) {
                due.add(sms);
            }
        }
        rs.close();
        if (due.isEmpty()) {
            return;
        }
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SQLiteDatabase db = mydb.getWritableDatabase();
        for (SendSMS sms : due) {
            SmsManager.getDefault().sendTextMessage(sms.getPhoneNumber(), null,
                    sms.getGetPerson() + ", කරුණාකර ඔබ ලබාගත් " + sms.getBookName() + " පොත නැවත ලබා දෙන්න.", null, null);
            ContentValues values = new ContentValues();
            values.put(SQLiteHelper.COL_BOOK_SMSVAL, "1");
            db.update(SQLiteHelper.TABLE_NAME, values, SQLiteHelper.COL_BOOK_ID + "=?", new String[]{sms.getBookId()});
            FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllDonatedBooks")
                    .child(sms.getBookId()).child("SMS_Value").setValue("1");
        }
        db.close();
    }

    /**
     * Whole days since a give date in yyyy/MM/dd form (the calendar's unpadded form parses too);
     * -1 when the date can't be read, so such a row is never due.
     */
    private static int daysSince(String giveDate) {
        try {
            Date given = new SimpleDateFormat("yyyy/MM/dd").parse(giveDate);
            return (int) ((new Date().getTime() - given.getTime()) / 1000 / 60 / 60 / 24);
        } catch (Exception e) {
            return -1;
        }
    }
}
