/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase: a small working replacement whose
 * data is the JSON file named by the system property firebase.database.file.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }

    public void goOffline() {
    }
}
