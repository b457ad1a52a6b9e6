/*
 * One object is both the success and the error listener of a single request, so either path first
 * closes the activity's progress dialog and then shows its own result.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ui.DialogHelper;

/**
 * The add-party request's answer: the server's text as a toast and back to the party list, which
 * reloads on resume; an error keeps the form for another try.
 */
public final class AddPartyResponseListener implements Response.Listener<String>, Response.ErrorListener {

    public final AddPartyInfoActivity activity;

    public AddPartyResponseListener(AddPartyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog is dismissed first on both paths, so the screen is never left
        // blocked.
        activity.progressDialog.dismiss();
        DialogHelper.success(0, activity, response).show();
        activity.finish();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
        // The activity stays open, which keeps the entered fields for a retry.
        DialogHelper.error(1, activity, "Oops !! Check Your Internet Connection.").show();
    }
}
