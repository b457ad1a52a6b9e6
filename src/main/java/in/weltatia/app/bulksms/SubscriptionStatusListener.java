/*
 * Checks a subscription-status reply for UserMainActivity. When the JSON object's KeyStatus is 0,
 * it shows an expiry notice, opens the payment page in an outside viewer and calls
 * AppUtils.runDelayed with the activity. The progress dialog is hidden if it is showing on a
 * network error, after a normal reply, and after a parse failure.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.VolleyError;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppUtils;
import com.android.volley.Response.ErrorListener;
import android.util.Log;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class SubscriptionStatusListener implements Listener, ErrorListener {
    public final UserMainActivity activity;

    public SubscriptionStatusListener(UserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        UserMainActivity activity = this.activity;
        // hide() leaves the dialog attached to its window, so it can be shown again later.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.hide();
        }
        RequestQueueHandler handler = RequestQueueHandler.instance;
        // Network errors are only logged; the user sees no message on this path.
        Log.e("RequestQueueHandler", "Error: " + error.getMessage());
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        UserMainActivity activity = this.activity;
        try {
            // A status of 0 means the subscription has run out: open the payment page
            if (jsonObject.getInt("KeyStatus") == 0) {
                DialogHelper.info(1, activity, "Subscription Expired").show();
                Intent newIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://payments.example/l/subscribe"));
                // The viewer is started in its own task.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(newIntent);
                AppUtils.runDelayed(activity, 2000);
            }
            // This also runs for any nonzero status, where closing the dialog is all that happens.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.hide();
            }
        } catch (JSONException e) {
            // A missing KeyStatus, or one that cannot be read as an int, lands here and is
            // reported to the user as a network problem.
            e.printStackTrace();
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.hide();
            }
            Toast.makeText(activity, "Error!! Check Network Connection", Toast.LENGTH_LONG).show();
        }
    }
}
