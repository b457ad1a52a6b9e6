/*
 * Runs deferred work chosen by kind, with a target screen and one argument. For kind 26 it adds
 * the end-of-day time to the picked date, shows the screen's progress dialog, and posts the
 * subscription id and new out date under the key names the screen holds as a Volley form POST.
 * UpdateSubscriptionResponseListener kind 1 handles both success and error. Every other kind does
 * nothing.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import in.weltatia.app.bulksms.UpdateSubscriptionActivity;
import in.weltatia.app.bulksms.UpdateSubscriptionResponseListener;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runnables posted with a value, by kind. Kind 26 sends a subscriber's new expiry date.
 */
public final class SubscriptionUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public SubscriptionUpdateRunnable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                UpdateSubscriptionActivity activity = (UpdateSubscriptionActivity) target;
                // The date picked; the subscription ends at the end of that day, as the screen shows.
                String outDate = argument + " 23:59:59";
                activity.progressDialog.setMessage("Please Wait...");
                activity.progressDialog.show();
                UpdateSubscriptionResponseListener listener = new UpdateSubscriptionResponseListener(activity, 1);
                Request request = new StringRequest(Request.Method.POST,
                        "https://service.example/api/v1/UpdateSubscription.php", listener, listener) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> params = new HashMap<>();
                        // getParams runs when Volley builds the body, so subId is read at that
                        // point, not when the request is created; outDate is already fixed by
                        // then.
                        params.put(activity.subIdKey, activity.subId);
                        params.put(activity.outDateKey, outDate);
                        return params;
                    }
                };
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            default:
                return;
        }
    }
}
