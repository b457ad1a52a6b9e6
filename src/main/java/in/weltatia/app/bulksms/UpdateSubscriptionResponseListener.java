/*
 * Volley listener for subscription requests. A reply dismisses the progress dialog and shows the
 * response text in a success dialog. An error dismisses it and shows the error text; mode 0 and
 * every other mode handle errors the same way.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ui.DialogHelper;

public final class UpdateSubscriptionResponseListener implements Response.ErrorListener, Response.Listener<String> {

    public final int mode;
    public final UpdateSubscriptionActivity activity;

    public UpdateSubscriptionResponseListener(UpdateSubscriptionActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        switch (mode) {

            default:
                activity.progressDialog.dismiss();
                DialogHelper.error(1, activity, error.toString()).show();
                return;

            case 0:
                activity.progressDialog.dismiss();
                DialogHelper.error(1, activity, error.toString()).show();
                return;
        }
    }

    @Override
    public void onResponse(String response) {

        activity.progressDialog.dismiss();
        DialogHelper.success(1, activity, response).show();
    }
}
