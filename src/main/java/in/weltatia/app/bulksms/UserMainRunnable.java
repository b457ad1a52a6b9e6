/*
 * Work items for the user screen. Each mode either adds one request to the shared Volley queue or
 * starts one remote fetch, and separate listener objects receive the results.
 */
package in.weltatia.app.bulksms;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.HashMap;

/**
 * Mode 0 posts to the FCM token endpoint. Mode 1 starts a remote-config fetch whose result goes
 * to UserMainCompleteListener mode 1. Other modes request KeySystem for the current user.
 */
public final class UserMainRunnable implements Runnable {

    public final int mode;
    public final UserMainActivity activity;

    public UserMainRunnable(UserMainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0: {
                Request request = new ParamsRequest(activity, 1, "https://service.example/api/v1/InsertTokenFCM.php",
                        new LogResponseListener(23), new LogResponseListener(24), 8);
                // Replaces Volley's default policy with a 0 ms timeout, one retry and a backoff
                // multiplier of 1.0.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            }

            case 1: {
                // fetch() returns at once. The listener runs when the fetch finishes, whether it
                // succeeded or failed.
                activity.remoteConfig.fetch().addOnCompleteListener(new UserMainCompleteListener(activity, 1));
                return;
            }

            default: {
                // The user id is appended to the query string unchanged. The same listener class
                // handles both the reply and the error.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://service.example/api/v1/KeySystem.php?uid=" + activity.userId,
                        null, new SubscriptionStatusListener(activity), new SubscriptionStatusListener(activity));
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            }
        }
    }
}
