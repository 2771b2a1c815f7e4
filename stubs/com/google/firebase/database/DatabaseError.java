package com.google.firebase.database;

/**
 * Stand-in for a Firebase Realtime Database error. The in-memory replacement never cancels a read,
 * so nothing makes one; the app's onCancelled handlers read its message.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
