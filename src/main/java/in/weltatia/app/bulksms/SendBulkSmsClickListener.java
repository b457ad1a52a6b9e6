/*
 * Handles the buttons of the screen where numbers are typed by hand. Kind 0 splits the number
 * field, checks the message and the chosen source, then either sends each message from the phone's
 * own SMS manager and reports the count, or posts one ServerSmsRequest for all numbers with a
 * SendBulkSmsCallback as both listeners. Kinds 1, 2 and any other value open the phone-contact,
 * notepad and contact-group screens.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

import app.SessionHelper;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;

import java.util.ArrayList;

/**
 * Clicks of the typed-numbers screen: kind 0 sends, kinds 1 to 3 open the phone-contact, notepad
 * and contact-group screens.
 */
public final class SendBulkSmsClickListener implements View.OnClickListener {
    public final SendBulkSmsActivity activity;
    public final int kind;

    public SendBulkSmsClickListener(SendBulkSmsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final SendBulkSmsActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Numbers may be separated by commas, spaces or new lines.
                ArrayList<String> numbers = new ArrayList<>();
                // The regex treats any run of commas and whitespace as one separator, so "98,
                // 97\n96" gives three numbers; a leading separator still yields an empty first
                // element, which the isEmpty check drops.
                for (String number : activity.mobileNumberField.getText().toString().split("[,\\s]+")) {
                    if (!number.isEmpty()) {
                        numbers.add(number);
                    }
                }
                String message = activity.messageField.getText().toString();
                int source = activity.sourceRadioGroup.getCheckedRadioButtonId();
                // Checks run in order: numbers, then message (text that is blank after trim counts
                // as empty), then source; the first failure marks its field or shows a warning,
                // and nothing is sent.
                if (numbers.isEmpty()) {
                    activity.mobileNumberField.setError("Enter Mobile Number");
                    activity.mobileNumberField.requestFocus();
                } else if (message.trim().isEmpty()) {
                    activity.messageField.setError("Enter Message");
                    activity.messageField.requestFocus();
                } else if (source == R.id.oRadioButtonMob) {
                    SmsManager smsManager = SmsManager.getDefault();
                    for (String number : numbers) {
                        // No sent intent is passed, so no SmsSentReceiver callback follows; the
                        // success dialog counts numbers handed to the SMS manager, not results.
                        SmsSentReceiver.send(smsManager, number, message, null);
                    }
                    DialogHelper.success(1, activity, "Message Sent to " + numbers.size() + " Numbers").show();
                } else if (source == R.id.oRadioButtonSvr) {
                    SessionHelper.getInstance(activity);
                    SendBulkSmsCallback callback = new SendBulkSmsCallback(activity);
                    // All numbers go as one comma-joined string, such as "98,97,96", in a single
                    // request; the callback object serves as both the success and the error
                    // listener.
                    RequestQueueHandler.getInstance().addToRequestQueue(new ServerSmsRequest(
                            SessionHelper.loadSavedUser().getUsername(), String.join(",", numbers), message, callback, callback));
                } else {
                    DialogHelper.warning(0, activity, "Select SMS Source").show();
                }
                return;
            case 1:
                activity.startActivity(new Intent(activity, SmsFromPhoneContactActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, SmsFromNotepadActivity.class));
                return;
            default:
                // Any kind other than 0, 1 or 2 ends up here.
                activity.startActivity(new Intent(activity, SmsFromOnlineDatabaseActivity.class));
                return;
        }
    }
}
