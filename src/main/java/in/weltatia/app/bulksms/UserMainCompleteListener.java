/*
 * Completion handler for tasks started from the user screen. Mode 0 stores the task's result as
 * the activity's token. Any other mode activates the fetched remote config values when the fetch
 * succeeded, then compares the remote version code with 16. If the remote code is higher, it shows
 * a non-cancelable update dialog whose update button is given storeUrl through
 * UserMainClickListener.
 */
package in.weltatia.app.bulksms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;

import java.text.MessageFormat;

import org.json.JSONException;

public final class UserMainCompleteListener implements OnCompleteListener {

    public final int mode;
    public final UserMainActivity activity;

    public UserMainCompleteListener(UserMainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {

        switch (mode){

            default: {
                if (task.isSuccessful()) {
                    // Activation runs only on success. After a failed fetch, the values read below
                    // are the ones that were already active.
                    activity.remoteConfig.activate();
                }
                // A key missing from the remote values reads as 0 and "": 0 never exceeds 16, so no
                // update dialog appears.
                long latestVersion = activity.remoteConfig.getLong("version_code");
                String storeUrl = activity.remoteConfig.getString("store_url");

                // 16 is the version code of the installed app
                if (16 < latestVersion) {
                    ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dailog_me_app_update, root, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view);
                    Dialog dialog = builder.create();
                    // Back presses and outside touches do not close this dialog; only its own
                    // buttons act on it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The views come from the view given to the dialog, so they can be wired after
                    // show().
                    activity.versionText = (TextView) view.findViewById(R.id.u3);
                    activity.updateButton = (MaterialButton) view.findViewById(R.id.u4);
                    activity.laterButton = (MaterialButton) view.findViewById(R.id.u5);
                    // For example, a remote value of 17 shows "Current App v16 | Latest App v17".
                    activity.versionText.setText(MessageFormat.format("Current App v{0} | Latest App v{1}", Integer.valueOf(16),
                            Long.valueOf(latestVersion)));
                    activity.updateButton.setOnClickListener(new UserMainClickListener(activity, 4, storeUrl));
                    activity.laterButton.setOnClickListener(new ScreenClickListener(11, dialog));
                }
                break;
            }

            case 0:
                // The result is cast to String, so this mode must be used with a task whose result
                // is a String.
                activity.token = (String) task.getResult();
                break;
        }
    }
}
