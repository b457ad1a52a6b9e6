/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging):
 * the service a push message is delivered to. Here a run builds the RemoteMessage and calls
 * onMessageReceived on the service, as the host would. Only the members the app overrides.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    /**
     * Gives null here; Firebase's messaging service returns its own binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
