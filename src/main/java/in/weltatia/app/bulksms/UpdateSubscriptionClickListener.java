/*
 * Click handler for the subscription screen. Mode 0 sends a password-reset request through
 * FormPostRequest mode 0. Any other mode opens a date picker, and SubscriptionDateSetListener
 * handles the chosen date.
 */
package in.weltatia.app.bulksms;

import android.app.DatePickerDialog;
import android.view.View;

import app.AppUtils;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.Calendar;

public final class UpdateSubscriptionClickListener implements View.OnClickListener {

    public final int mode;
    public final UpdateSubscriptionActivity activity;

    public UpdateSubscriptionClickListener(UpdateSubscriptionActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            default: {
                // The picker opens on today's date, and the year, month and day are also stored on
                // the activity.
                Calendar calendar = Calendar.getInstance();
                activity.yearCount = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
                // adjustment is needed.
                activity.monthCount = calendar.get(Calendar.MONTH);
                activity.dayCount = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(activity, new SubscriptionDateSetListener(activity),
                        activity.yearCount, activity.monthCount, activity.dayCount).show();
                return;
            }

            case 0: {
                // These three values become the subscription id, mobile and new-password fields of
                // the form.
                String username = activity.subId;
                String mobileNumber = activity.mobile;
                String password = activity.apiToken;
                activity.progressDialog.setMessage("Please Wait...");
                activity.progressDialog.show();
                // The dialog cannot be cancelled, so it stays up until
                // ResetPasswordListener (reply) or UpdateSubscriptionResponseListener (error) dismisses it.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                // the request carries the previous value; a new one is prepared for the next reset
                activity.apiToken = AppUtils.generateCode();
                FormPostRequest request = new FormPostRequest(activity, "https://service.example/api/v1/ResetPassword.php",
                        new ResetPasswordListener(activity, username, password, mobileNumber),
                        new UpdateSubscriptionResponseListener(activity, 0), username, mobileNumber, password, 0);
                // Added to the shared request queue. The call returns at once, and the outcome
                // arrives through the two listeners.
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            }
        }
    }
}
