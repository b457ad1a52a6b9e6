/*
 * Receives Firebase Cloud Messaging messages and turns their data payload into a local broadcast
 * and a system notification. onMessageReceived ignores messages without data, builds a JSONObject
 * and hands it to showNotification, which reads title, message and image from its "data" object,
 * broadcasts the title in-process and then shows a text or image notification through
 * NotificationHelper. Every failure is caught and only logged, so a bad payload never crashes the
 * service but is dropped without notice.
 */
package in.weltatia.app.bulksms.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import in.weltatia.app.bulksms.LoginActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.messaging.RemoteMessage;

import app.NotificationHelper;

public class KhanFCM_Service extends FirebaseMessagingService {
    /**
     * Left empty, so when the server drops pending messages no resync or refresh happens here.
     */
    @Override
    public final void onDeletedMessages() {
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d("RECIVED",message.toString());
        // Notification-only messages have an empty data map and are skipped here, so no broadcast
        // or notification is produced by this method for them.
        if(message.getData().size() > 0) {
            Log.e("FCM_Service", "Data Payload: " + message.getData());
            try {
                // message.getData() is converted with toString() and must yield JSON whose top level
                // holds a "data" object.
                JSONObject json = new JSONObject(message.getData().toString());
                showNotification(json);
            } catch (Exception e) {
                Log.e("FCM_Service", "Exception: " + e.getMessage());
            }
        }
    }
    //Broadcasts the received title and shows a push notification
    public final void showNotification(JSONObject json) {
        Log.e("FCM_Service", "Notification JSON " + json.toString());
        try {
            // All three getString calls throw JSONException when a key is missing, which happens
            // before the broadcast, so a payload lacking any of them yields neither a broadcast
            // nor a notification.
            JSONObject data = json.getJSONObject("data");
            String Title = data.getString("title");
            String message = data.getString("message");
            String imageUrl = data.getString("image");
            // The action "RECIVED_MESSAGE" must match the receivers' filter letter for letter;
            // LocalBroadcastManager only reaches receivers registered inside this app's process.
            Intent intent1 = new Intent("RECIVED_MESSAGE");
            intent1.putExtra("title", Title);
            LocalBroadcastManager.getInstance(KhanFCM_Service.this).sendBroadcast(intent1);

            Context context = getApplicationContext();
            // The helper gets the application context rather than the service, since the service
            // may be destroyed once this call returns.
            NotificationHelper helper = new NotificationHelper();
            helper.context = context;
            // Tapping the notification opens LoginActivity.
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // On Android, getString turns a JSON null into the text "null", so this test covers
            // both a JSON null and the literal string "null" and falls back to a text-only
            // notification.
            if (imageUrl.equals("null")) {
                helper.showTextNotification("New Message From : "+Title, message, intent);
            } else {
                helper.showImageNotification("New Message From : "+Title, message, imageUrl, intent);
            }
        } catch (JSONException e) {
            Log.e("FCM_Service", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e("FCM_Service", "Exception: " + e.getMessage());
        }
    }
}
