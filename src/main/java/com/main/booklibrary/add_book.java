/*
 * Form for adding one book record under the signed-in user's node uid/MyAllBooks in Firebase
 * Realtime Database. onCreate binds the fields and builds a searchable category picker from a
 * fixed list. It also sets up a calendar that writes the shared date string, which starts as
 * today, and loads a banner ad. It requires a signed-in user, since it reads getUid at once.
 * onResume installs the add-button handler, which checks the fields in order and then checks
 * connectivity. It then reserves a push key and writes the map from a one-shot value listener;
 * onPause detaches that listener.
 */
package com.main.booklibrary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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

public class add_book extends AppCompatActivity {
    
    private EditText book_name;
    private EditText book_price;
    private EditText book_author;
    private EditText my_book_number;
    private EditText my_rack_number;
    private EditText printed_year;

 
    Button addbook;
    String uid;
    FirebaseUser user;
    /**
     * Date saved with the book. onCreate sets it to today as yyyy/MM/dd, and each calendar pick
     * overwrites it.
     */
    String final_date="";
    ValueEventListener valueEventListener;
    DatabaseReference databaseReference;
    private AdView mAdView;
    TextView searchCat;
    /**
     * A single space means no category has been chosen yet; the add handler checks for exactly
     * this value.
     */
    String catogory=" ";
    Dialog dialog;
    /**
     * Fixed category names, filled once by addboostoarray; they back the picker adapter.
     */
    ArrayList<String> categories;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book);

        // Keeps the soft keyboard hidden when the screen opens, even though the first view is a
        // text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        book_name=findViewById(R.id.txt_book_name);
        book_author=findViewById(R.id.txt_book_author);
        book_price =findViewById(R.id.txt_book_price);
        addbook =findViewById(R.id.add_book_button);
        searchCat=findViewById(R.id.serchbar);
        my_book_number =findViewById(R.id.txt_book_My_number);
        my_rack_number =findViewById(R.id.txt_book_rack_number);
        printed_year =findViewById(R.id.txt_book_printed_date);
        categories =new ArrayList<>();
        // Must run before the first picker click, because each click builds its adapter from this
        // list.
        addboostoarray();
        searchCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click creates a new dialog and adapter, so the filter text starts empty
                // every time. setLayout sizes the window at 700 by 1000 pixels.
                dialog =new Dialog(add_book.this);
                dialog.setContentView(R.layout.dialog_searchable_myspineer);
                dialog.getWindow().setLayout(700,1000);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                EditText editText =dialog.findViewById(R.id.pinner_edit_text);
                ListView listView =dialog.findViewById(R.id.spinner_listview);
                final ArrayAdapter<String> adapter =new ArrayAdapter<String>
                        (add_book.this, android.R.layout.simple_list_item_1,categories);
                listView.setAdapter(adapter);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // Filters the adapter's visible items by the typed text. After filtering,
                        // list positions refer to the filtered items, not to categories.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // getItem reads from the filtered list, so the chosen text matches the row
                        // that was tapped even while a filter is active.
                        searchCat.setText(adapter.getItem(i));
                        catogory =adapter.getItem(i).toString();
                        dialog.dismiss();
                    }
                });

            }
        });


   


     // If no user is signed in, getCurrentUser returns null and the getUid call below throws, so
     // this screen must only be opened after sign-in.
     user = FirebaseAuth.getInstance().getCurrentUser();

       uid =user.getUid();

      databaseReference = FirebaseDatabase.getInstance().getReference()
              .child(uid).child("MyAllBooks");
        Date someDate = new Date();
        CalendarView cv=findViewById(R.id.calendarView2);
        // Limits the calendar to today or earlier, so no future date can be picked.
        cv.setMaxDate(someDate.getTime());
        cv.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int j, int k) {

                String showdayo = String.valueOf(k);
                String showyear = String.valueOf(i);
                // CalendarView gives a zero-based month, so January (0) becomes 1. Month and day
                // are not zero-padded here, unlike the yyyy/MM/dd default; for example, month
                // index 2 becomes "3", not "03".
                j=j+1;
                String showmonth= String.valueOf(j);

                final_date =showyear+"/"+showmonth+"/"+showdayo;
            }
        });

        // Runs after the listener is set but before any pick, so a book saved without touching the
        // calendar gets today's padded date.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat toDay = new SimpleDateFormat("yyyy/MM/dd");
        final_date = toDay.format(new Date());

        // The init callback is empty, and the ad request below is made without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        mAdView =findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Every ad callback is empty, so a failed ad load has no effect on the form.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Returns true if any network entry whose type name is WIFI or MOBILE reports connected. Other
     * types do not count, and an empty array gives false.
     */
    private boolean checkNetwork() {
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for (android.net.NetworkInfo info : networkInfos) {
            if (info.getTypeName().equalsIgnoreCase("WIFI"))
                if (info.isConnected()) wifiAvailable = true;
            if (info.getTypeName().equalsIgnoreCase("MOBILE"))
                if (info.isConnected()) mobileAvailable = true;
        }
        return wifiAvailable || mobileAvailable;
    }

    @Override
    protected void onResume() {

        // Rebuilds the same uid/MyAllBooks reference on each resume; onPause uses it to remove the
        // listener.
        databaseReference = FirebaseDatabase.getInstance().getReference()
                .child(uid).child("MyAllBooks");
        super.onResume();

        // Reinstalled on each resume, replacing the earlier click listener rather than adding a
        // second one.
        addbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                
                String bookname =book_name.getText().toString();
                String authorname =book_author.getText().toString();
                String bookprice =book_price.getText().toString();
                String myBookNumber=my_book_number.getText().toString();
                String myRackNumber=my_rack_number.getText().toString();
                String bookPrintedyear=printed_year.getText().toString();

                // Fields are checked in this order, and only the first failing one shows its
                // message. Only emptiness is tested, so a value of spaces passes.
                if (bookname.isEmpty()) {
                    Toast.makeText(getApplicationContext(),"කරුණාකර පොත සඳහා නමක් එක් කරන්න",Toast.LENGTH_SHORT).show();
                }else if (authorname.isEmpty()){
                    Toast.makeText(getApplicationContext(),"කරුණාකර කර්තෘගේ නමක් එක් කරන්න",Toast.LENGTH_SHORT).show();
                }else if (bookprice.isEmpty()){
                    Toast.makeText(getApplicationContext(),"කරුණාකර මිලක් එක් කරන්න",Toast.LENGTH_SHORT).show();
                }else if (catogory.equals(" ")){
                    Toast.makeText(getApplicationContext(),"කරුණාකර පොත් කාණ්ඩය ඇතුළත් කරන්න",Toast.LENGTH_SHORT).show();
                }else if (myBookNumber.isEmpty()){
                    Toast.makeText(getApplicationContext(),"කරුණාකර මගේ පොත් අංකය ඇතුළත් කරන්න",Toast.LENGTH_SHORT).show();
                }else if (myRackNumber.isEmpty()){
                    Toast.makeText(getApplicationContext(),"කරුණාකර පොත් රාක්ක අංකය ඇතුළත් කරන්න",Toast.LENGTH_SHORT).show();
                }else if (bookPrintedyear.isEmpty()){
                    Toast.makeText(getApplicationContext(),"කරුණාකර පොත මුද්‍රිත වර්ෂය ඇතුළත් කරන්න",Toast.LENGTH_SHORT).show();
                }else {

                 if(checkNetwork()){
                     
                     // push().getKey() creates a unique key on the client without writing
                     // anything. The same key serves as the child path and as the stored BookId,
                     // so each record holds its own key.
                     String key = FirebaseDatabase.getInstance().getReference()
                             .child(uid).child("MyAllBooks").push().getKey();

                     HashMap<String, Object>  hashMap =new HashMap<>();
                     hashMap.put("BookName",bookname);
                     hashMap.put("BookAuthor",authorname);
                     hashMap.put("BookPrice",bookprice);
                     hashMap.put("BookDate",final_date);
                     hashMap.put("Status","1");
                     hashMap.put("BookId",key);
                     hashMap.put("BookCatogory",catogory);
                     hashMap.put("BookNumber",myBookNumber);
                     hashMap.put("BookRackNumber",myRackNumber);
                     hashMap.put("BookPrintYear",bookPrintedyear);

                     // The write happens only after a one-time read of MyAllBooks returns; the
                     // snapshot itself is not used. The success message follows setValue without
                     // waiting for the write's result.
                     valueEventListener =new ValueEventListener() {
                         @Override
                         public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                             databaseReference.child(key).setValue(hashMap);
                             Toast.makeText(getApplicationContext(),"සාර්ථකව ඇතුලත් කරනලදී",Toast.LENGTH_SHORT).show();
                             // Only the text fields are cleared. catogory and final_date keep
                             // their values, so the next book starts with the previous category
                             // and date.
                             book_name.setText("");
                             book_author.setText("");
                             book_price .setText("");
                             my_book_number.setText("");
                             my_rack_number.setText("");
                             printed_year.setText("");
                         }

                         @Override
                         public void onCancelled(@NonNull DatabaseError databaseError) {
                             // Shows a failure message with the read error appended when the
                             // one-time read is cancelled.
                             Toast.makeText(getApplicationContext(),"ඇතුලත් කිරීම අසාර්ථකයි"+databaseError, Toast.LENGTH_SHORT).show();
                         }
                     };
                     // A single-value listener fires once and then stops listening, so each click
                     // triggers at most one write.
                     databaseReference.addListenerForSingleValueEvent(valueEventListener);

                 }else {
                     Toast.makeText(getApplicationContext(),"කරුණාකර ඔබගේ දුරකථනය අන්තර්ජාලයට සම්බන්ධ කරන්න",Toast.LENGTH_SHORT).show();
                 }
                }

            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaches only the most recently created listener, since each click replaces
        // valueEventListener. It is null until the first valid submit.
        if(valueEventListener !=null)
        {
            databaseReference.removeEventListener(valueEventListener);
        }

    }

    /**
     * Takes the default back action, which finishes this screen.
     */
    public void goback(View view) {
        super.onBackPressed();
    }

    /**
     * Insertion order is the display order in the category picker.
     */
    private void addboostoarray() {
        categories.add("English Books");
        categories.add("Novels");
        categories.add("Translations");
        categories.add("Education");
        categories.add("Short Stories");
        categories.add("BUDDHISM BOOKS(\u0db6\u0dd9\u0dd8\u0daf\u0dca\u0db0 පොත්)");
        categories.add("Cinema & Teledrama");
        categories.add("Other");
        categories.add("FICTION");
        categories.add("YOUTH STORIES(යොවුන් කතා)");
        categories.add("LAW");
        categories.add("A/L Books");
        categories.add("Economics");
        categories.add("Business Studies & Management");
        categories.add("A/L Sinhala Books");
        categories.add("LITERATUR");
        categories.add("Children");
        categories.add("Geography");
        categories.add("Accounting");
        categories.add("POLITICAL");
        categories.add("Engineering");
        categories.add("DICTIONARY(ශබ්ද කෝෂ)");
        categories.add("Biography");
        categories.add("Dancing");
        categories.add("HISTORY AND ARCHEOLOGY(ඉතිහාසය හා පුරාවිද්‍යාව)");
        categories.add("Health and Food Science");
        categories.add("Art");
        categories.add("O/L Books");
        categories.add("Agriculture");
        categories.add("Logic");
        categories.add("JOTHISHA BOOKS(\u0da2\u0dd9\u0dcf\u0dad\u0dd2\u0dc2\u0dca\u200d\u0dba පොත්)");
        categories.add("Information Technology");
        categories.add("Psychology");
        categories.add("CHARACTER STORIES-චරිත කතා,චරිතාපදාන සහ උපහාර ග්‍රන්ත");
        categories.add("PHILOSOPHY AND PSYCHOLOGY-දර්ශනය සහ මනෝවිද්‍යාව");
        categories.add("CHRISTIANITY OTHER RELIGIOUS");
        categories.add("FOLKLORE TRADITION AND BELIF(ජනශ්‍රැති හා ඇදහිලි විශ්වාස)");
        categories.add("SPORTS");
        categories.add("COMMUNICATION");
        categories.add("INDUSTRIAL ENGINEERING");
        categories.add("ECOLOGY");
        categories.add("SOCIOLOGY");
        categories.add("SUNIL ARIYARATHNA");
        categories.add("EDUCATIONAL SCIENCE");
        categories.add("MULTILINGUAL");
        categories.add("MANAGEMENT ASTORONOMY");
        categories.add("SANDEESHAKAVYA");
        categories.add("YOGA");
        categories.add("WESTERN MEDICINE");
        categories.add("RATARATAWALA JANAKATHA");
        categories.add("AURWEDAYA");
        categories.add("DRAMA");
        categories.add("Medical");
    }
}
