/*
 * Click handler for the login screen. Mode 0 checks the username and password fields and starts
 * LoginTask; any other mode opens RegistrationActivity.
 */
package in.weltatia.app.bulksms;

import util.EditTextUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

public final class LoginClickListener implements View.OnClickListener {

    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            default: {
                Intent intent = new Intent(activity, RegistrationActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the current task, so pressing back does
                // not return to the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }

            case 0: {
                String username = EditTextUtil.getText(activity.usernameInput);
                String password = EditTextUtil.getText(activity.passwordInput);
                // The fields are checked in order, and only the first empty one gets an error and
                // focus. The task starts only when both fields are non-empty.
                if (TextUtils.isEmpty(username)) {
                    activity.usernameInput.setError("Please Enter User Name");
                    activity.usernameInput.requestFocus();
                } else if (TextUtils.isEmpty(password)) {
                    activity.passwordInput.setError("Please Enter Password");
                    activity.passwordInput.requestFocus();
                } else {
                    // A new task is built for each click, because an AsyncTask instance can run
                    // only once.
                    new LoginTask(activity, username, password).execute();
                }
                return;
            }
        }
    }
}
