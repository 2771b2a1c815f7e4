/*
 * Sell form whose book-name field suggests the names of the signed-in user's books that have
 * Status "1" under <uid>/MyAllBooks. populateserch reads that node once per call and replaces the
 * suggestion adapter. It runs in onCreate and again in every onResume, so suggestions are
 * refreshed each time the screen returns. go_selling_details and done_selling switch to sibling
 * screens and finish this one.
 */
package com.main.booklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

@SuppressWarnings("all")
public class sellbook extends AppCompatActivity {
    AutoCompleteTextView sell_book_name;
    EditText sell_book_phone,sell_book_city,sell_book_price;
    Button addtosell;
    String uid;
    FirebaseUser user;
    /**
     * The user's MyAllBooks node, the source of the name suggestions.
     */
    private  DatabaseReference loadboos;
    /**
     * Replaced with a new list on each successful read.
     */
    ArrayList<String> names;
    DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellbook);
        // Zero resources turn off the transition animation when this screen opens.
        this.overridePendingTransition(0, 0);
         sell_book_name=findViewById(R.id.selling_gook_name);
         sell_book_phone=findViewById(R.id.selling_book_telephone);
         sell_book_city=findViewById(R.id.selling_book_city);
         sell_book_price=findViewById(R.id.selling_book_price);
         addtosell=findViewById(R.id.btn_addto_sell);
        user=FirebaseAuth.getInstance().getCurrentUser();
        // The current user is dereferenced directly, so this screen needs a signed-in user.
        uid=user.getUid();
        loadboos= FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
        populateserch();

    }


    /**
     * Finishing makes these screens replace one another instead of stacking on the back stack.
     */
    public void go_selling_details(View view) {
        startActivity(new Intent(getApplicationContext(),selling_details.class));
        finish();
    }

    public void done_selling(View view) {
        startActivity(new Intent(getApplicationContext(),done_selling.class));
        finish();
    }

    private void populateserch() {
        ValueEventListener valueEventListener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // When the node is missing, no new adapter is set and any earlier suggestions
                // remain.
                if (snapshot.exists()) {
                    names = new ArrayList<>();
                    for (DataSnapshot dss : snapshot.getChildren()) {
                        String status = dss.child("Status").getValue(String.class);
                        // Example: books A with Status "1" and B with Status "2" produce the
                        // suggestion A only.
                        if (status.equals("1")) {
                            String name = dss.child("BookName").getValue(String.class);
                            names.add(name);
                        }
                    }
                    // AutoCompleteTextView filters this adapter's names against the typed text.
                    ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_list_item_1,names);
                    sell_book_name.setAdapter(arrayAdapter);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // A single-value read removes itself after one delivery, so no removal is needed on pause
        // or destroy.
        loadboos.addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display starts two reads.
        populateserch();
        addtosell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
