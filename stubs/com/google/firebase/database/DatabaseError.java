/*
 * Stand-in for the Firebase Realtime Database error. The in-process database never cancels a
 * listener, so none is created by it.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
