/*
 * Stand-in for Firebase's FirebaseApp: the other Firebase stand-ins need no set-up.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
