package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database reference: one path in the in-memory tree of
 * FirebaseDatabase.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** A child with a new unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    public String getKey() {
        return FirebaseDatabase.keyOf(path);
    }

    /** Replaces the node: a Map becomes child nodes, null removes it. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
