/*
 * Lists local SQLite rows from SQLiteHelper whose column 5 is "1" and column 6 is "0", and lets
 * the user dismiss all of them at once. onCreate attaches the adapter to the shared list before
 * loaddata fills it. Because loaddata runs inside onCreate, before the RecyclerView's first
 * layout, the rows appear without a notify call. clearallnoftif writes "1" into both flag columns
 * for every listed book id, then empties the list and refreshes the adapter. It depends on
 * loaddata having assigned mydb.
 */
package com.main.booklibrary;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beans.NotificationDetails;
import beans.SQLiteHelper;

import java.util.ArrayList;

@SuppressWarnings("all")
public class my_notification extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Shared with adapter_notifications; any later change to it must be followed by an adapter
     * notify call.
     */
    ArrayList<NotificationDetails> list;
    Adapter_notifications adapter_notifications;
    SQLiteHelper mydb;
    /**
     * Empty-state label. It holds the no-notifications text or a single space once a row is
     * listed.
     */
    TextView noti;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification);
        recyclerView=findViewById(R.id.recyclernotifi);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        noti=findViewById(R.id.nonotification);
        list = new ArrayList<>();
        adapter_notifications =new Adapter_notifications(this,list);
        recyclerView.setAdapter(adapter_notifications);
        loaddata();
    }

    private void loaddata() {
        mydb = new SQLiteHelper(this);
        Cursor res = mydb.getAllData();
        // With no rows at all, the empty text is shown, and both the cursor and the helper are
        // closed before returning early.
        if (res.getCount() == 0) {
            System.out.println("no data in SQLITE");
            noti.setText("\u0db1\u0dc0 \u0daf\u0dd0\u0db1\u0dd4\u0db8\u0dca\u0daf\u0dd3\u0db8\u0dca \u0db1\u0ddc\u0db8\u0dd0\u0dad !");
            res.close();
            mydb.close();
            return;
        } else {


            // Clearing first means a repeated call cannot list the same row twice.
            list.clear();
            // Columns as read: 0 book id, 1 book name, 2 person, 3 give date, 4 number, 5 SMS flag,
            // 6 notification flag. A row is listed only when column 5 is "1" and column 6 is "0".
            // The empty-state text shows only while nothing is listed.
            while(res.moveToNext()){
                String smsvalue=res.getString(5);
                String notificationvalue=res.getString(6);
                if(smsvalue.equals("1") && notificationvalue.equals("0")){
                    noti.setText(" ");
                    NotificationDetails notificationDetails=new NotificationDetails();
                    String bid= res.getString(0);
                    String gper=res.getString(2);
                    String bname= res.getString(1);
                    String tele=res.getString(4);
                    String giv=res.getString(3);
                    notificationDetails.setBookId(bid);
                    notificationDetails.setBookName(bname);
                    notificationDetails.setGetPerson(gper);
                    notificationDetails.setNumber(tele);
                    notificationDetails.setGiveDate(giv);
                    list.add(notificationDetails);
                }else if (list.isEmpty()) {
                    System.out.println("no notifications");
                    noti.setText("\u0db1\u0dc0 \u0daf\u0dd0\u0db1\u0dd4\u0db8\u0dca\u0daf\u0dd3\u0db8\u0dca \u0db1\u0ddc\u0db8\u0dd0\u0dad !");
                }

            }
            // Both the cursor and the helper are closed on this path too, matching the early
            // return above.
            res.close();
            mydb.close();

        }
    }



    /**
     * Routes the layout's back button through the same handling as the system Back key.
     */
    public void gobacknotifi(View view) {
        super.onBackPressed();
    }

    /**
     * Does for every listed row what its close icon does: both flags become "1".
     */
    public void clearallnoftif(View view) {
        // One ContentValues object is reused for every update, since each listed row gets the same
        // two values.
        SQLiteDatabase db = mydb.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.COL_BOOK_notification, "1");
        values.put(SQLiteHelper.COL_BOOK_SMSVAL, "1");
        for (NotificationDetails notificationDetails : list) {
            // Rows are matched by book id, so every table row sharing a listed id is updated.
            db.update(SQLiteHelper.TABLE_NAME, values, SQLiteHelper.COL_BOOK_ID + "=?", new String[]{notificationDetails.getBookId()});
        }
        db.close();
        // The list is cleared before notifyDataSetChanged so the adapter redraws with zero items.
        list.clear();
        adapter_notifications.notifyDataSetChanged();
        noti.setText("\u0db1\u0dc0 \u0daf\u0dd0\u0db1\u0dd4\u0db8\u0dca\u0daf\u0dd3\u0db8\u0dca \u0db1\u0ddc\u0db8\u0dd0\u0dad !");
    }
}
