/*
 * Handles the registration screen's two buttons, chosen by mode. Mode 0 goes to the login screen,
 * and any other mode checks the form fields in a fixed order. When every field is filled, that
 * mode stores the cleaned values on the activity, shows a blocking progress dialog and queues a
 * POST to the registration endpoint. Both the success and the failure callbacks of that request go
 * to a RegistrationResponseListener, which dismisses the dialog shown here. The listener reads and
 * writes the activity's public fields directly, so it shares that state with the activity and the
 * response listener.
 */
package in.weltatia.app.bulksms;

import util.EditTextUtil;

import android.content.Intent;
import android.view.View;

import in.weltatia.app.bulksms.utils.RequestQueueHandler;

public final class RegistrationClickListener implements View.OnClickListener {
    // 0: go to login, otherwise: submit the registration form
    public final int mode;
    public final RegistrationActivity activity;

    public RegistrationClickListener(RegistrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegistrationActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // NEW_TASK together with CLEAR_TASK empties the current task before login starts,
                // so Back from login does not return to registration.
                Intent newIntent = new Intent(activity, LoginActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(newIntent);
                break;
            }
            default: {
                // The username drops every space and is lowercased, so "John Doe" is checked as
                // "johndoe"; the other fields go through EditTextUtil.textOf.
                String getUserName = activity.usernameField.getText().toString().replace(" ", "").toLowerCase().trim();
                String getFullName = EditTextUtil.textOf(activity.fullNameField);
                String getMobileNo = EditTextUtil.textOf(activity.mobileField);
                // The value checked and later saved as the password is read from emailField.
                String getPassword = EditTextUtil.textOf(activity.emailField);
                String getToken = EditTextUtil.textOf(activity.comCodeField);
                // Checks stop at the first empty field, in the order username, company, full name,
                // mobile, password; only that field gets an error and focus, and nothing is sent.
                if (getUserName.isEmpty()) {
                    activity.usernameField.setError("Enter User Name");
                    activity.usernameField.requestFocus();
                } else if (getToken.isEmpty()) {
                    activity.comCodeField.setError("Enter Company Name");
                    activity.comCodeField.requestFocus();
                } else if (getFullName.isEmpty()) {
                    activity.fullNameField.setError("Enter Full Name");
                    activity.fullNameField.requestFocus();
                } else if (getMobileNo.isEmpty()) {
                    activity.mobileField.setError("Enter Mobile Number");
                    activity.mobileField.requestFocus();
                } else if (getPassword.isEmpty()) {
                    activity.emailField.setError("Please Enter Password");
                    activity.emailField.requestFocus();
                } else {
                    // The dialog cannot be cancelled by Back or an outside touch, so it stays up
                    // until RegistrationResponseListener dismisses it on either outcome.
                    activity.progressDialog.setMessage("Please Wait...");
                    activity.progressDialog.show();
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    // Values are read again and kept on the activity instead of being passed to
                    // the request here; the full name is also uppercased, so "ann lee" is stored
                    // as "ANN LEE".
                    activity.pendingUsername = activity.usernameField.getText().toString().replace(" ", "").toLowerCase().trim();
                    activity.pendingFullName = activity.fullNameField.getText().toString().toUpperCase().trim();
                    activity.pendingMobile = EditTextUtil.textOf(activity.mobileField);
                    activity.savedPassword = EditTextUtil.textOf(activity.emailField);
                    activity.savedToken = EditTextUtil.textOf(activity.comCodeField);
                    String url = "https://app.example/api/v1/UserRegistration.php";
                    // method 1 is POST
                    ParamsRequest request = new ParamsRequest(activity, 1, url, new RegistrationResponseListener(activity)
                            , new RegistrationResponseListener(activity), 4);
                    // Volley runs the request off the UI thread, so onClick returns at once and
                    // the form stays blocked only by the dialog.
                    RequestQueueHandler.getInstance().addToRequestQueue(request);
                }
                break;
            }
        }
    }
}
