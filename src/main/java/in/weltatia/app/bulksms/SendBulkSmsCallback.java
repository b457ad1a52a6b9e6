/*
 * Reports the result of a bulk SMS send on SendBulkSmsActivity. A failure shows an error dialog. A
 * success shows a dialog with the server reply and then resets the form.
 */
package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class SendBulkSmsCallback implements Listener, ErrorListener {
    public final SendBulkSmsActivity sendBulkSmsActivity;

    public SendBulkSmsCallback(SendBulkSmsActivity sendBulkSmsActivity) {
        this.sendBulkSmsActivity = sendBulkSmsActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        final SendBulkSmsActivity sendBulkSmsActivity = this.sendBulkSmsActivity;
        DialogHelper.error(1, sendBulkSmsActivity, error.toString()).show();
    }

    @Override
    public final void onResponse(Object result) {
        final SendBulkSmsActivity sendBulkSmsActivity = this.sendBulkSmsActivity;
        String response = (String) result;
        // The reply is appended directly after "Message Sent", with no separator.
        DialogHelper.info(1, sendBulkSmsActivity, "Message Sent" + response).show();
        sendBulkSmsActivity.mobileNumberField.setText("");
        sendBulkSmsActivity.messageField.setText("");
        sendBulkSmsActivity.sendButton.requestFocus();
        // Clearing the radio group leaves no source option selected.
        sendBulkSmsActivity.sourceRadioGroup.clearCheck();
    }
}
