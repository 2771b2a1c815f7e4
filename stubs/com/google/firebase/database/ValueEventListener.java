package com.google.firebase.database;

/**
 * Stand-in for Firebase's value listener, called on the main looper.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
