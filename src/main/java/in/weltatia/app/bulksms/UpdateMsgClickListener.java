/*
 * Kind 0 copies the template text shown on screen into the edit field for changes. Any other kind
 * reads the field, rejects an empty value, shows a non-cancelable progress dialog, and posts the
 * user id and text under the screen's key names. On success it shows the new text, writes it into
 * the saved user through SessionHelper and shows the server's reply. On error it only dismisses
 * the dialog and warns about the connection, leaving the screen and the session unchanged.
 */
package in.weltatia.app.bulksms;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.SessionHelper;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;
import util.EditTextUtil;

/**
 * Clicks of the message-template screen: kind 0 (tap on the shown template) puts it into the edit
 * field, kind 1 (update button) sends the edited template and keeps it in the saved session.
 */
public final class UpdateMsgClickListener implements View.OnClickListener {

    public final int kind;
    public final UpdateMsgActivity activity;

    public UpdateMsgClickListener(UpdateMsgActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpdateMsgActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The field starts from exactly the text the screen displays.
                activity.msgTempField.setText(activity.msgView.getText());
                return;
            default:
                String msgText = EditTextUtil.textOf(activity.msgTempField);
                if (msgText.isEmpty()) {
                    activity.msgTempField.setError("Enter Message Template");
                    activity.msgTempField.requestFocus();
                    return;
                }
                activity.progressDialog.setMessage("Please Wait...");
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();

                StringRequest updateRequest = new StringRequest(Request.Method.POST,
                        "https://app.example/api/v1/UpdateMsgTemplate.php",
                        response -> {
                            activity.progressDialog.dismiss();
                            // The view is updated from msgText, the value that was sent, not from
                            // the reply text.
                            activity.msgView.setText(msgText);
                            // The saved user is loaded, changed and saved again, so anything that
                            // later reads the session gets the new template.
                            UserLoginData_M user = SessionHelper.loadSavedUser();
                            user.setText_me(msgText);
                            SessionHelper.saveUser(user);
                            DialogHelper.success(1, activity, response).show();
                        },
                        error -> {
                            activity.progressDialog.dismiss();
                            DialogHelper.error(1, activity, "Oops !! Check Your Internet Connection.").show();
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put(activity.userIdKey, activity.username);
                        params.put(activity.msgTextKey, msgText);
                        return params;
                    }
                };
                RequestQueueHandler.getInstance().addToRequestQueue(updateRequest);
                return;
        }
    }
}
