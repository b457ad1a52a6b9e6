/*
 * Receives the password reset answer for UpdateSubscriptionActivity and closes its progress dialog
 * before anything else. The username, new password and mobile given to the constructor are used
 * only to build the SMS sent on success.
 */
package in.weltatia.app.bulksms;

import android.telephony.SmsManager;

import com.android.volley.Response;

import in.weltatia.app.bulksms.UpdateSubscriptionActivity;

import ui.DialogHelper;

/**
 * ResetPassword.php's answer: "1" when the server set the new password, which then goes to the
 * subscriber's mobile by SMS; anything else means the reset failed and no SMS is sent.
 */
public final class ResetPasswordListener implements Response.Listener<String> {
    public final UpdateSubscriptionActivity activity;
    public final String username;
    public final String password;
    public final String mobile;

    public ResetPasswordListener(UpdateSubscriptionActivity activity, String username, String password, String mobile) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.mobile = mobile;
    }

    @Override
    public final void onResponse(String response) {
        activity.progressDialog.dismiss();
        // trim lets an answer with surrounding whitespace, such as "1\n", still count as success.
        if ("1".equals(response.trim())) {
            // No sent or delivery PendingIntents are passed, so this code is never told whether
            // the SMS actually left the phone.
            SmsManager.getDefault().sendTextMessage(mobile, null,
                    "Your password has been reset. User: " + username + " Password: " + password, null, null);
            DialogHelper.success(1, activity, "Password Reset !! Sent to " + mobile).show();
        } else {
            DialogHelper.error(1, activity, "Password Reset Failed !!").show();
        }
    }
}
