/*
 * Shows the outcome of a registration POST in a dialog. The progress dialog opened at submit is
 * dismissed first, on both the error path and the response path.
 */
package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class RegistrationResponseListener implements Listener, ErrorListener {
    public final RegistrationActivity activity;

    public RegistrationResponseListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        RegistrationActivity activity = this.activity;
        activity.progressDialog.dismiss();
        // Any network or HTTP failure shows the VolleyError's own text.
        DialogHelper.error(1, activity, error.toString()).show();
    }

    @Override
    public final void onResponse(Object response) {
        int defaultValue = 1;
        // The reply is a status code as text: "2" is success and also clears all five fields, "1"
        // means the username, email or number is taken, and "3" shows a warning; any other text
        // shows nothing.
        String getResponse = (String) response;
        RegistrationActivity activity = this.activity;
        activity.progressDialog.dismiss();
        if (getResponse.equals("2")) {
            DialogHelper.success(defaultValue, activity, "Success !! Contact with Admin for Password").show();
            activity.usernameField.setText("");
            activity.fullNameField.setText("");
            activity.mobileField.setText("");
            activity.emailField.setText("");
            activity.comCodeField.setText("");
        } else if (getResponse.equals("1")) {
            DialogHelper.info(defaultValue, activity, "Username , email or number already registered").show();
        } else if (getResponse.equals("3")) {
            DialogHelper.warning(defaultValue, activity, "Error !! Contact with Admin").show();
        }
    }
}
