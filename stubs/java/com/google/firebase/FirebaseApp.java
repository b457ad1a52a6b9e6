/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): the app's handle on the
 * Firebase cloud services, which can't be reached here. Only the members the app calls: the default
 * instance and its data-collection switch, kept in memory.
 */
package com.google.firebase;

/**
 * getInstance never throws here; Firebase's throws IllegalStateException when no default app was
 * initialized.
 */
public class FirebaseApp {

    private static FirebaseApp instance;
    private Boolean dataCollectionDefaultEnabled;

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public void setDataCollectionDefaultEnabled(Boolean enabled) {
        dataCollectionDefaultEnabled = enabled;
    }
}
