/*
 * Volley listener for the contact profile update. Both paths dismiss the activity's progress
 * dialog first, then show either the error text or the server's reply in a dialog. On success,
 * AppUtils.runDelayed is also called with the activity and 1500.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.AppUtils;
import ui.DialogHelper;

public final class UpdateContactResponseListener implements Response.Listener<String>, Response.ErrorListener {

    public final UpdateUserContactProfileActivity activity;

    public UpdateContactResponseListener(UpdateUserContactProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError){

        activity.progressDialog.dismiss();

        // The error's toString output is shown unchanged.
        DialogHelper.error(1,activity, volleyError.toString()).show();
    }
    @Override
    public void onResponse(String responseText){

        activity.progressDialog.dismiss();

        DialogHelper.success(1, activity, responseText).show();

        AppUtils.runDelayed(activity, 1500);
    }
}
