/*
 * Shows the signed-in user's donated-book history from the Realtime Database node under their
 * uid's "MyAllDonatedBooks" in a RecyclerView, with an autocomplete search box and a banner ad.
 * All the database listeners share one list, blist, which the adapter displays: the full-list
 * listener fills it with every record, a search listener refills it with exact matches, and the
 * count text shows its size. onCreate must run first, because it builds the database reference,
 * the list and the adapter that mainrecyleview, populateserch and the search click all use. Live
 * listeners are kept in fields so a new search replaces the old one and onDestroy can detach them.
 */
package com.main.booklibrary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beans.GetMyBooks;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class view_history extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Filled in place by the listeners and never reassigned after onCreate, since the adapter was
     * built with this instance and notifyDataSetChanged only redraws it.
     */
    ArrayList<GetMyBooks> blist;
    Adapter_get_mybooks adapter_get_mybooks;
    DatabaseReference database;
    TextView givenbook;
    String uid;
    FirebaseUser user;
    AutoCompleteTextView serch_book;
    ImageView imgView;


    private ListView listdata;
    private ProgressBar spinner;
    private AdView mAdView;
    TextView nobookfound;
    // The full list's live listener, the showing search's, and the count's; all removed at destroy.
    ValueEventListener listlistener, searchlistener, countlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        user = FirebaseAuth.getInstance().getCurrentUser();
        uid = user.getUid();

        imgView = findViewById(R.id.imageView_serch_history_mybooks);


        recyclerView = findViewById(R.id.list_view_history_main_list);

        // Every read and listener in this screen works on this one path, so it must be set before
        // mainrecyleview, populateserch or the count listener run.
        database = FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllDonatedBooks");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        blist = new ArrayList<GetMyBooks>();
        adapter_get_mybooks = new Adapter_get_mybooks(view_history.this, blist);
        recyclerView.setAdapter(adapter_get_mybooks);

        givenbook = findViewById(R.id.givengookcount);


        serch_book = findViewById(R.id.txt_view_history_serch);
        listdata = findViewById(R.id.list_view_history_by_typing);

        spinner = findViewById(R.id.progressBar2);
        // The spinner shows until the full-list listener's first onDataChange hides it.
        spinner.setVisibility(View.VISIBLE);


        nobookfound = findViewById(R.id.textView9);


        // clearing the search text shows the full list again
        serch_book.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is how many characters were just inserted, so any edit that only deletes,
                // such as clearing the box, gets 0 and reloads the full list, while typing gets a
                // positive count and changes nothing.
                if (count == 0) {
                    mainrecyleview();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // here is our main display system
        mainrecyleview();

        // One read that fills the autocomplete suggestions.
        populateserch();

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once per click, so the listener below keeps filtering on this text even if
                // the box changes later, until that listener is removed.
                final String T_book = serch_book.getText().toString();

                 // A new search takes the place of the one showing.
                 if (searchlistener != null) {
                     database.removeEventListener(searchlistener);
                 }
                 searchlistener = database.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Live listener: each database change rebuilds blist from scratch with
                        // only the matches.
                        blist.clear();

                        for(DataSnapshot singlesnapshot : snapshot.getChildren()){
                             GetMyBooks getMyBooks = singlesnapshot.getValue(GetMyBooks.class);





                             // Matching is exact and case-sensitive through String.equals. A
                             // record is kept when its book name or its receiver's name equals the
                             // typed text, e.g. "Dune" matches a book named "Dune" but not "dune"
                             // or "Dune 2". A record matching both is added only once because of
                             // the else.
                             if(getMyBooks.getBookName().equals(T_book)){
                                 blist.add(getMyBooks);
                             }else if(getMyBooks.getGetPerson().equals(T_book)){
                                 blist.add(getMyBooks);
                             }

                        }

                        adapter_get_mybooks.notifyDataSetChanged();



                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });

        //advistizment

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView5);
        // The banner loads independently of the database, and the callbacks in its listener do
        // nothing.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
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





      // Shows blist's size whenever the data changes, not the snapshot's child count, so the
      // number depends on what the list listeners have already put in blist when this fires.
      countlistener = database.addValueEventListener(new ValueEventListener() {
          @Override
          public void onDataChange(@NonNull DataSnapshot snapshot) {

              givenbook.setText(String.valueOf(blist.size()));
          }

          @Override
          public void onCancelled(@NonNull DatabaseError error) {

          }
      });
    }

    /**
     * Reads the records once and offers every book name and receiver name as a suggestion in the
     * search box. Nothing happens if the node does not exist.
     */
    private void populateserch() {


        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {


                if (snapshot.exists()){
                    ArrayList<String> item = new ArrayList<>();

                    for (DataSnapshot ds : snapshot.getChildren()){
                        String bookname = ds.child("BookName").getValue(String.class);
                        String getperson = ds.child("GetPerson").getValue(String.class);

                        item.add(bookname);
                        item.add(getperson);
                    }

                    // remove duplicate suggestions
                    Set s = new HashSet(item);
                    item.clear();
                    item.addAll(s);

                    ArrayAdapter adapter = new ArrayAdapter(view_history.this.getApplicationContext(), android.R.layout.simple_list_item_1, item);
                    serch_book.setAdapter(adapter);


                    System.out.println(blist.size() + "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
                    // Sets the count from whatever blist holds when this one-time read completes.
                    givenbook.setText(String.valueOf(blist.size()));

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };

        database.addListenerForSingleValueEvent(valueEventListener);
    }

    /**
     * The first call, from onCreate, registers the live full-list listener. Later calls come from
     * the text watcher.
     */
    private void mainrecyleview() {
        // After the first call, the showing search ends and the live listener reads the full list
        // once more.
        if (listlistener != null) {
            if (searchlistener != null) {
                database.removeEventListener(searchlistener);
                searchlistener = null;
            }
            // Reuses the same listener object for one extra read, so its onDataChange refills
            // blist with every record. The live registration from the first call also stays.
            database.addListenerForSingleValueEvent(listlistener);
            return;
        }
        listlistener = database.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                blist.clear();

                spinner.setVisibility(View.GONE);
                for(DataSnapshot singlesnapshot:snapshot.getChildren()){
                    GetMyBooks getMyBooks=singlesnapshot.getValue(GetMyBooks.class);
                    // Each child becomes one row, with no filtering.
                    blist.add(getMyBooks);

                }

                // The "no book" text is hidden with alpha instead of visibility, so it keeps its
                // space in the layout.
                if(blist.size()>=1){
                    nobookfound.setAlpha(0);

                }else{
                    nobookfound.setAlpha(1);
                }
                adapter_get_mybooks.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

    }

    /**
     * Public with a View parameter so a layout's onClick can call it. It goes back the same way as
     * the system back key.
     */
    public void goback3(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal uses the same listener objects that were registered. listlistener and
        // countlistener are set in onCreate, while searchlistener exists only after a search.
        database.removeEventListener(listlistener);
        if (searchlistener != null) {
            database.removeEventListener(searchlistener);
        }
        database.removeEventListener(countlistener);
    }


}
