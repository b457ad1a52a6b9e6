package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import n3.l_2;
import n3.m_2;
import qa.a_2;

/**
 * One instance serves as both the success listener and the error listener for the send request.
 */
public final class SendBulkSmsCallback implements m_2, l_2 {
    public final SendBulkSmsActivity sendBulkSmsActivity;

    public SendBulkSmsCallback(SendBulkSmsActivity sendBulkSmsActivity) {
        this.sendBulkSmsActivity = sendBulkSmsActivity;
    }

    @Override
    public final void e(VolleyError error) {
        final SendBulkSmsActivity sendBulkSmsActivity = this.sendBulkSmsActivity;
        a_2.b(1, sendBulkSmsActivity, error.toString()).show();
    }

    @Override
    public final void f(Object result) {
        final SendBulkSmsActivity sendBulkSmsActivity = this.sendBulkSmsActivity;
        String response = (String) result;
        // The server response is joined to "Message Sent" with no separator.
        a_2.c(1, sendBulkSmsActivity, "Message Sent" + response).show();
        // The number, message and source choice are cleared only on success, so a failed send
        // leaves the form intact for a retry.
        sendBulkSmsActivity.mobileNumberField.setText("");
        sendBulkSmsActivity.messageField.setText("");
        sendBulkSmsActivity.sendButton.requestFocus();
        sendBulkSmsActivity.sourceRadioGroup.clearCheck();
    }
}
