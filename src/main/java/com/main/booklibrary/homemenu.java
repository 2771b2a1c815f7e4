package com.main.booklibrary;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import beans.SQLiteHelper;

/**
 * Home screen with links to the other screens. Its notification icon reflects the flags stored in
 * the local BOOKS table.
 */
public class homemenu extends AppCompatActivity {

    ImageView noti;
    SQLiteHelper mydb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homemenu);

        //get the notification icon view from id
        noti = findViewById(R.id.imageViewnotifi);




        //ccall to load data
        loaddata();


        CardView b1 = findViewById(R.id.BookAdd);
        CardView b2 = findViewById(R.id.BookGive);
        CardView b3 = findViewById(R.id.MyBooks);
        CardView b4 = findViewById(R.id.ViewHistory);
        CardView b5 = findViewById(R.id.sellbook);
        //onclick


        b1.setOnClickListener(new View.OnClickListener() { //go to add books to database
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), add_book.class);
                startActivity(i);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() { //go to give books
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), give_book.class);
                startActivity(i);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() { //go to myBooks
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), My_Books.class);
                startActivity(i);
            }
        });
        b4.setOnClickListener(new View.OnClickListener() { //go to history
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), view_history.class);
                startActivity(i);
            }
        });
        b5.setOnClickListener(new View.OnClickListener() { //go to sell book
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), sellbook.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onBackPressed(){
        // Back asks for confirmation first. The positive button finishes this activity, and the
        // negative one only closes the dialog.
        AlertDialog.Builder confirmation = new AlertDialog.Builder(this);
        //call set icon
        confirmation.setIcon(android.R.drawable.ic_dialog_alert);
        confirmation.setTitle("ඉවත්වීම තහවුරු කිරීම");
        confirmation.setMessage("ඔබට ඉවත් වීමට අවශ්\u200dයද?");
        confirmation.setPositiveButton("ඔව්", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("නැත",null).show();
    }

    /**
     * Called from the layout's onClick, so the name must match the XML.
     */
    public void settings(View view) {

        Intent intent = new Intent(getApplicationContext(), MySettings.class);
        startActivity(intent);

    }
    public void nofification(View view) {
        Intent intent = new Intent(getApplicationContext(), my_notification.class);
        startActivity(intent);
    }


    /**
     * Sends the due SMS reminders first (asking for SEND_SMS when it isn't granted), then sets the
     * notification icon from the local rows. The first due row sets the active icon and ends the
     * loop, so the icon stays active while any row is due.
     */
    private void loaddata(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            new SmsReminder(this).sendDue();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
        }
        //object for sq lite helper class
        mydb=new SQLiteHelper(this);
        //create cursor object get al books in db
        Cursor rs = mydb.getAllData();
        // With no rows, the plain icon is shown and the method returns early.
        if (rs.getCount() == 0) {
            noti.setImageResource(R.drawable.ic_notifications_24); // set the notification button icon
            rs.close();
            return;
        }else{
            while (rs.moveToNext()){
                // Indexes 6 and 5 assume the notification and SMS flags keep these column
                // positions in BOOKS.
                String notificationvalue=rs.getString(6);
                String smsvalue=rs.getString(5);
                if((notificationvalue.equals("0"))&&(smsvalue.equals("0"))){
                    noti.setImageResource(R.drawable.ic_notifications_24); // set the notification button icon
                }
                else if((smsvalue.equals("1"))&&(notificationvalue.equals("0"))){
                        noti.setImageResource(R.drawable.ic_notifications_active_24);
                        break;
                }else if((smsvalue.equals("1"))&&(notificationvalue.equals("1"))){
                    noti.setImageResource(R.drawable.ic_notifications_24);
                }

            }
            rs.close();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on resume so that flags changed on other screens update the icon.
        loaddata();
    }
}
