/*
 * Lets the signed-in user record lending one of their books to a named person, storing the loan in
 * Firebase and, when a phone number is given, in the local SQLite BOOKS table too. Two
 * single-value reads of the user's MyAllBooks node feed the screen: populateserch fills the
 * book-name suggestions with books whose Status is "1", and loadAllBooks fills booklist so a typed
 * name can be mapped to its book id. The button handler set in onResume checks the inputs and the
 * network. It then writes the loan under MyAllDonatedBooks keyed by book id, and sets that book's
 * Status to "2" so it drops out of later suggestions. final_date is shared between the calendar
 * listener and the handler, so the date picked last is the one saved.
 */
package com.main.booklibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import beans.SQLiteHelper;
import beans.SaveBook;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for giving a book; both reads run again on every resume, and each button tap reads its
 * inputs fresh from the views.
 */
public class give_book extends AppCompatActivity {
    /**
     * personbook holds the receiver's name and get_person_phone the optional phone number, which
     * decides whether a local SQLite row is also written.
     */
    EditText personbook,get_person_phone;
    Button givebook;
    /**
     * mdatabaseMyAllDonatedBooks points at <uid>/MyAllDonatedBooks and loadboos at
     * <uid>/MyAllBooks; both are set in onCreate from the current user's uid.
     */
    private DatabaseReference mdatabaseReference,mdatabaseMyAllDonatedBooks,loadboos,savebookstodb_MyAllBooks;
    /**
     * Kept as a field so onPause can detach it from mdatabaseMyAllDonatedBooks; each tap replaces
     * it with a new instance.
     */
    ValueEventListener valueEventListener;
    ValueEventListener valueEventListener2;
    /**
     * Rebuilt from scratch on each populateserch read, so it only ever holds names of books whose
     * Status was "1" at that read.
     */
    ArrayList<String>names;
    /**
     * Source for mapping a typed book name to its id; loadAllBooks appends to it and never clears
     * it, and the lookup takes the first match.
     */
    List<SaveBook>booklist;
    AutoCompleteTextView serchgivebook;
    String uid;
    FirebaseUser user;
    /**
     * Date saved with the loan as "year/month/day"; onCreate sets it to today, and the calendar
     * listener overwrites it when a day is picked.
     */
    String final_date = "";
    String phone;
    /**
     * Opened only inside the success callback of the with-phone path, and closed right after its
     * single insert.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_book);

        //hide keyboard when activity starts
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //set for cal view
        Date date = new Date();
        CalendarView simpleCalendarView = findViewById(R.id.calendarView);
        // Caps the calendar at the current moment, so no future day can be picked as the give
        // date.
        simpleCalendarView.setMaxDate(date.getTime());
        givebook= findViewById(R.id.btn_give_book);
        get_person_phone=findViewById(R.id.txt_book_get_person_phone);
        booklist=new ArrayList<SaveBook>();
        openHelper=new SQLiteHelper(this);
        //set listener to cal view
        simpleCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                //store the value of selected date in the variable
                String day=String.valueOf(dayOfMonth);
                String y=String.valueOf(year);
                // CalendarView months are zero-based, so +1 is needed. Month index 2 with day 5
                // gives ".../3/5", unpadded, while the default from the formatter below is
                // zero-padded, e.g. ".../03/05".
                String m=String.valueOf(month+1);
                final_date = y+"/"+m+"/"+day;
            }
        });
        // Runs after the listener is registered, so a user who never touches the calendar still
        // saves today's date in yyyy/MM/dd form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        final_date=formatter.format(new Date());


        serchgivebook=findViewById(R.id.txt_book_name_for_give);
        personbook=findViewById(R.id.txt_book_get_person);
        //get current user
        user = FirebaseAuth.getInstance().getCurrentUser();
        // Requires a signed-in user: getCurrentUser returns null when nobody is signed in, and
        // getUid would then throw.
        uid = user.getUid();
        // initializing our object
        mdatabaseReference= FirebaseDatabase.getInstance().getReference();
        // Every read and write below is scoped under this user's uid, so each user only sees and
        // changes their own books.
        mdatabaseMyAllDonatedBooks= FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllDonatedBooks");
        loadboos= FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
        //popilate serch Auto complete Text View
        populateserch();

        //ccall load data function
        loadAllBooks();
        // The completion callback is empty; the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.myadview1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // All ad callbacks are empty, so load failures and clicks have no effect on the screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
    @Override
    protected void onResume() {
        // Reloads suggestions and the book list each time the screen returns, so books added
        // elsewhere appear. Because booklist is not cleared, each resume appends another copy of
        // the data.
        super.onResume();
        //popilate serch Auto complete Text View
        populateserch();
        //ccall load data function
        loadAllBooks();

        //set tap event to 'give bok" button
        givebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // delete unrefenced Object from Memmory
                System.gc();
                //get inpot values
                final String b_BookName=serchgivebook.getText().toString();
                final String phonenum=get_person_phone.getText().toString();
                // Only trailing whitespace is removed from the receiver's name, e.g. "abc  "
                // becomes "abc"; the book name and phone are used exactly as typed.
                final String b_GetPerson=personbook.getText().toString().replaceFirst("\\s++$","");
                // Checks run in this order: book name, receiver name, phone longer than 10, phone
                // of 1 to 9 characters, empty phone (loan without number), and finally a
                // 10-character number starting with "0". For example, "0712345678" reaches the
                // with-phone branch, while "7123456789" falls to the format error at the end.
                if(b_BookName.isEmpty()){
                    //give empty error
                    Toast.makeText(getApplicationContext(),"කරුණාකර පොත සඳහා නමක් එක් කරන්න",Toast.LENGTH_SHORT).show();
                }else if(b_GetPerson.isEmpty()){
                    //give get person empty
                    Toast.makeText(getApplicationContext(),"කරුණාකර පොත ලබාගන්නා පුද්ගලයාගේ නම එක් කරන්න",Toast.LENGTH_SHORT).show();
                }else if(phonenum.length()>10){
                    //give not corrent number 1
                    Toast.makeText(getApplicationContext(),"අංකය ඉතා දිගුය",Toast.LENGTH_SHORT).show();
                }else if((phonenum.length()<10)&&(phonenum.length()>=1)) {
                    //give not corrent number 2
                    Toast.makeText(getApplicationContext(),"අංකය ඉතා කෙටිය",Toast.LENGTH_SHORT).show();
                }else if(phonenum.isEmpty()){
                    // An empty id after the loop means the typed name matched no book, which leads
                    // to the "check the book name" snackbar instead of a write.
                    String book_id="";
                    //find book id form book model list
                    for(SaveBook book:booklist){
                        // Exact, case-sensitive match on the name; the first book in booklist with
                        // that name wins when names repeat.
                        if(b_BookName.equals(book.getBookName())){
                            book_id=book.getBookId();
                            break;
                        }
                    }
                    //check network of the device before savinbg data to db
                    if(checkNetwork()){
                        // The loan record stored in Firebase; without a phone, PhoneNumber is
                        // stored as "" and SMS_Value starts at "0".
                        HashMap<String,String> givenBook=new HashMap<>();
                        givenBook.put("BookName",b_BookName);
                        givenBook.put("GetPerson",b_GetPerson);
                        givenBook.put("GiveDate",final_date);
                        givenBook.put("BookId",book_id);
                        givenBook.put("PhoneNumber","");
                        givenBook.put("SMS_Value","0");
                        if(!book_id.equals("")){
                            //save to bok to my all book allDonatedbooks children
                            final String finalBook_id = book_id;
                            // The snapshot is never read; this single read only delays the write
                            // until Firebase answers, and a cancelled read skips both writes.
                            valueEventListener=new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // Keyed by book id, so giving the same book again overwrites
                                    // its earlier loan record.
                                    mdatabaseMyAllDonatedBooks.child(finalBook_id).setValue(givenBook);
                                    valueEventListener2=new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            // Status "2" marks the book as given; since
                                            // populateserch keeps only Status "1", the refresh
                                            // below removes it from the suggestions.
                                            loadboos.child(finalBook_id).child("Status").setValue("2");
                                            Snackbar.make(v,"දුරකථන අංකයක් නොමැතිව පොත ලබා දී ඇත",Snackbar.LENGTH_LONG).show();
                                            //set fiels into orifianal state
                                            serchgivebook.setText("");
                                            personbook.setText("");
                                            get_person_phone.setText("");
                                            // Reloads suggestions after clearing the fields, so
                                            // the given book no longer appears.
                                            populateserch();
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            Toast.makeText(getApplicationContext(), "පොත ලබාදීම අසාර්ථකයි" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                    // Chained inside the first callback so Status is set only
                                    // after the loan write has been issued.
                                    loadboos.addListenerForSingleValueEvent(valueEventListener2);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    Toast.makeText(getApplicationContext(), "පොත ලබාදීම අසාර්ථකයි" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            };
                            mdatabaseMyAllDonatedBooks.addListenerForSingleValueEvent(valueEventListener);
                        }else{
                            Snackbar.make(v,"කරුණාකර පොතේ නම පරීක්ෂා කරන්න\"",Snackbar.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(),"කරුණාකර ඔබගේ දුරකථනය අන්තර්ජාලයට සම්බන්ධ කරන්න",Toast.LENGTH_SHORT).show();
                    }
                }else if(phonenum.substring(0,1).equals("0")){
                    String book_id="";
                    for(SaveBook book:booklist){
                        if(b_BookName.equals(book.getBookName())){
                            book_id=book.getBookId();
                            break;
                        }
                    }
                    //check network of the device before save datat to db
                    if(checkNetwork()){
                        HashMap<String,String> givenBook=new HashMap<>();
                        givenBook.put("BookName",b_BookName);
                        givenBook.put("GetPerson",b_GetPerson);
                        givenBook.put("GiveDate",final_date);
                        givenBook.put("BookId",book_id);
                        givenBook.put("PhoneNumber",phonenum);
                        givenBook.put("SMS_Value","0");
                        // Copies the date at tap time, so the SQLite row gets the date chosen when
                        // the button was pressed.
                        final String b_GiveDate=final_date;
                        if(!book_id.equals("")){
                            //save to bok to my all book allDonatedbooks children
                            final String finalBook_id = book_id;
                            valueEventListener=new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // Same Firebase write as the no-phone path, but the record
                                    // carries the phone number.
                                    mdatabaseMyAllDonatedBooks.child(finalBook_id).setValue(givenBook);
                                    //save book to local SQLite db
                                    db = openHelper.getWritableDatabase();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("b_id", finalBook_id);
                                    contentValues.put("b_givedate", b_GiveDate);
                                    contentValues.put("b_person", b_GetPerson);
                                    contentValues.put("b_name", b_BookName);
                                    contentValues.put("b_number", phonenum);
                                    contentValues.put("b_smavalue", "0");
                                    contentValues.put("b_notificationvalue", "0");
                                    db.insert("BOOKS", null, contentValues);
                                    db.close();

                                    // On success, Status becomes "2" and the form resets, as in
                                    // the no-phone path.
                                    valueEventListener2=new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            loadboos.child(finalBook_id).child("Status").setValue("2");
                                            Toast.makeText(getApplicationContext(),"පොත ලබාදීම සාර්ථකයි",Toast.LENGTH_SHORT).show();
                                            //set fiels into orifianal state
                                            serchgivebook.setText("");
                                            personbook.setText("");
                                            get_person_phone.setText("");
                                            populateserch();
                                        }
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                            Toast.makeText(getApplicationContext(), "පොත ලබාදීම අසාර්ථකයි" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                    loadboos.addListenerForSingleValueEvent(valueEventListener2);
                                }
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    Toast.makeText(getApplicationContext(), "පොත ලබාදීම අසාර්ථකයි" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            };
                            // Starts the chain: donated-books read, then loan write plus SQLite
                            // insert, then MyAllBooks read, then Status update.
                            mdatabaseMyAllDonatedBooks.addListenerForSingleValueEvent(valueEventListener);

                        }else{
                            Snackbar.make(v,"කරුණාකර පොතේ නම පරීක්ෂා කරන්න\"",Snackbar.LENGTH_LONG).show();
                        }

                    }else{
                        Toast.makeText(getApplicationContext(),"කරුණාකර ඔබගේ දුරකථනය අන්තර්ජාලයට සම්බන්ධ කරන්න",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    //show toast message to phone number error
                    Toast.makeText(getApplicationContext(),"අංක රටාව වැරදියි. මුලින්ම 0 එකතු කරන්න [071XX, 072XX, 078XX, 070XX, 076XX, 074XX]",Toast.LENGTH_LONG).show();
                }
            }});
    }

    /**
     * Goes back to the previous screen through the default back handling.
     */
    public void goback4(View view){
        super.onBackPressed();
    }
    /**
     * Reads every child of MyAllBooks once and adds each one, converted to SaveBook, to booklist;
     * read errors are ignored and the list stays as it was.
     */
    private  void loadAllBooks(){
        ValueEventListener listener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //check dataSnapshot is exist
                if(dataSnapshot.exists()){
                    //go to each and every node in children
                    for (DataSnapshot bookSnapshot:dataSnapshot.getChildren()){
                        // Each child is converted to SaveBook, so its fields must match what
                        // SaveBook can hold for getBookName and getBookId to return values.
                        SaveBook book=bookSnapshot.getValue(SaveBook.class);
                        //add books into list
                        booklist.add(book);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // Single-value read: the listener fires once and is then removed, so later changes need
        // another call.
        loadboos.addListenerForSingleValueEvent(listener);
    }
    //populate functioin for search view
    private void populateserch() {
        // Fills the autocomplete with names of books whose Status is "1". Every child needs a
        // String Status, because a missing one leaves status null.
        ValueEventListener listener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // When MyAllBooks does not exist, the adapter is left unchanged, so earlier
                // suggestions stay visible.
                if(dataSnapshot.exists()){
                    //create  array list
                    names=new ArrayList<>();
                    String bookname ="";
                    for(DataSnapshot bookSnapshot:dataSnapshot.getChildren()){
                        String status=bookSnapshot.child("Status").getValue(String.class);
                        //check status is equales to '1'
                        if(status.equals("1")){
                            bookname = bookSnapshot.child("BookName").getValue(String.class);
                            //add book name to list
                            names.add(bookname);
                        }
                    }
                    //set adapter to serch
                    ArrayAdapter<String> adapter = new ArrayAdapter<String> (getApplicationContext(),  android.R.layout.simple_list_item_1 , names);
                    // A new adapter replaces the old one on each read, so suggestions are never
                    // merged with earlier ones.
                    serchgivebook.setAdapter(adapter);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        loadboos.addListenerForSingleValueEvent(listener);
    }

    //check for the internet connection
    private boolean checkNetwork() {
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only if a network whose type name is WIFI or MOBILE reports connected; any
        // other connected type counts as offline here.
        NetworkInfo[] allNetworkInfo=connectivityManager.getAllNetworkInfo();
        boolean wifiAvailable=false;
        boolean mobileAvailable=false;
        for(NetworkInfo networkInfo:allNetworkInfo){
            if(networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if(networkInfo.isConnected())
                    wifiAvailable=true;
            if(networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if(networkInfo.isConnected())
                    mobileAvailable=true;
        }
        if(wifiAvailable||mobileAvailable){
            return true;
        }else{
            return false;
        }



    }
    @Override
    protected void onPause() {
        super.onPause();
        // Only the donated-books listener is detached; the MyAllBooks listener and those started
        // by populateserch and loadAllBooks can still fire after pause.
        if(valueEventListener!=null){
            mdatabaseMyAllDonatedBooks.removeEventListener(valueEventListener);
        }
    }

    }
