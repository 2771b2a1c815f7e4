/*
 * Reads every book under the signed-in user's MyAllBooks node into a list shared with
 * Adapter_mybooks and redraws it on each change. onCreate wires the layout manager, the adapter
 * and a database listener in that order. onDestroy removes the same listener, so updates stop once
 * the screen is gone.
 */
package com.main.booklibrary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beans.SaveBook;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists the signed-in user's MyAllBooks through Adapter_mybooks, kept live so that an edit or a
 * delete from the adapter's popup shows at once.
 */
public class My_Books extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<SaveBook> list;
    Adapter_mybooks adapter_mybooks;
    DatabaseReference database;
    ValueEventListener booklistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_books);
        // A signed-in user is required: with none, getCurrentUser returns null and onCreate
        // throws.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        database = FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
        recyclerView = findViewById(R.id.recycle_mybooks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list, so the listener clears and refills it in place.
        list = new ArrayList<>();
        adapter_mybooks = new Adapter_mybooks(this, list);
        recyclerView.setAdapter(adapter_mybooks);

        // addValueEventListener returns the listener it was given; keeping it lets onDestroy
        // detach exactly this one.
        booklistener = database.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each event carries the whole node, so the list is rebuilt rather than patched;
                // without clear, every change would duplicate all rows.
                list.clear();
                for (DataSnapshot singlesnapshot : snapshot.getChildren()) {
                    // Children arrive in key order, so books added with push keys list oldest
                    // first.
                    list.add(singlesnapshot.getValue(SaveBook.class));
                }
                adapter_mybooks.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    public void goback_mybooks(View view) {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.removeEventListener(booklistener);
    }
}
