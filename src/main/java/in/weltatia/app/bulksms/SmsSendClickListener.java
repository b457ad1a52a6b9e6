/*
 * Sends one message to the contacts ticked in the phone-contact list. It collects the numbers
 * first, then rejects a blank message or an empty selection. Kind 0 hands each number to the
 * activity's sendSms while advancing the progress dialog; any other kind posts all numbers in one
 * ServerSmsRequest answered by ServerSmsCallback.
 */
package in.weltatia.app.bulksms;

import android.util.SparseBooleanArray;
import android.view.View;

import app.SessionHelper;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;

import java.util.ArrayList;

/**
 * Send buttons of the phone-contact screen: kind 0 sends from the phone, kind 1 through the
 * server, to every ticked contact.
 */
public final class SmsSendClickListener implements View.OnClickListener {
    public final SmsFromPhoneContactActivity activity;
    public final int kind;

    public SmsSendClickListener(SmsFromPhoneContactActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final SmsFromPhoneContactActivity activity = this.activity;
        String message = activity.messageField.getText().toString();
        // Each label is the name and the number on two lines.
        ArrayList<String> numbers = new ArrayList<>();
        SparseBooleanArray checked = activity.contactsList.getCheckedItemPositions();
        // Walks every adapter position rather than the sparse array, which only holds positions
        // that were touched; get(i) returns false for the rest.
        for (int i = 0; i < activity.contactAdapter.getCount(); i++) {
            if (checked.get(i)) {
                String label = (String) activity.contactAdapter.getItem(i);
                // Takes the text after the first newline, so "Name\n98765" gives "98765"; a label
                // with no newline gives indexOf -1, and substring(0) keeps the whole label.
                numbers.add(label.substring(label.indexOf("\n") + 1));
            }
        }
        if (message.trim().isEmpty()) {
            activity.messageField.setError("Enter Message");
            activity.messageField.requestFocus();
            return;
        }
        if (numbers.isEmpty()) {
            DialogHelper.warning(0, activity, "Select Contacts").show();
            return;
        }
        switch (kind) {
            case 0:
                // The dialog's max is the selection size, so progress i + 1 reaches max after the
                // last number.
                activity.progressDialog.setMax(numbers.size());
                activity.progressDialog.show();
                for (int i = 0; i < numbers.size(); i++) {
                    activity.sendSms(numbers.get(i), message);
                    activity.progressDialog.setProgress(i + 1);
                }
                activity.progressDialog.dismiss();
                DialogHelper.success(1, activity, "Message Sent to " + numbers.size() + " Contacts").show();
                return;
            default:
                SessionHelper.getInstance(activity);
                ServerSmsCallback callback = new ServerSmsCallback(activity);
                RequestQueueHandler.getInstance().addToRequestQueue(new ServerSmsRequest(
                        SessionHelper.loadSavedUser().getUsername(), String.join(",", numbers), message, callback, callback));
                return;
        }
    }
}
