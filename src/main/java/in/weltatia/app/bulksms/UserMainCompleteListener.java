package in.weltatia.app.bulksms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.text.MessageFormat;

import org.json.JSONException;

/**
 * Mode 0 stores the task result as the token. Any other mode reads "version_code" and "store_url"
 * and may show a blocking update dialog.
 */
public final class UserMainCompleteListener implements c6.c_2 {

    public final int mode;
    public final UserMainActivity activity;

    public UserMainCompleteListener(UserMainActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void b(c6.g_2 task) {

        switch (mode){

            default: {
                if (task.i()) {
                    x9.a_2 remoteConfig = activity.remoteConfig;
                    c6.g_2 fetchedTask = remoteConfig.c.b();
                    c6.g_2 activatedTask = remoteConfig.d.b();
                    c6.p_2 combinedTask = u2.f_2.L(fetchedTask, activatedTask);
                    x4.a_2 continuation = new x4.a_2(remoteConfig, fetchedTask, activatedTask, 8);
                    combinedTask.e(remoteConfig.b, continuation);
                }

                y9.i_2 versionHandler = activity.remoteConfig.f;
                y9.d_2 versionCache = versionHandler.c;
                y9.f_2 versionContainer = y9.i_2.b(versionCache);
                String fallbackUrl = null;
                Long version;
                // Each key is read from the primary container, then from the fallback one. A
                // missing container or key falls through to the next source instead of throwing.
                if (versionContainer != null) {
                    try {
                        version = versionContainer.b.getLong("version_code");
                    } catch (JSONException e) {
                        version = null;
                    }
                } else {
                    version = null;
                }
                long latestVersion;
                if (version != null) {
                    versionHandler.a(y9.i_2.b(versionCache), "version_code");
                    latestVersion = version;
                } else {
                    y9.f_2 fallbackVersionContainer = y9.i_2.b(versionHandler.d);
                    Long fallbackVersion;
                    if (fallbackVersionContainer != null) {
                        try {
                            fallbackVersion = fallbackVersionContainer.b.getLong("version_code");
                        } catch (JSONException e) {
                            fallbackVersion = null;
                        }
                    } else {
                        fallbackVersion = null;
                    }
                    if (fallbackVersion != null) {
                        latestVersion = fallbackVersion;
                    } else {
                        Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.", "Long",
                                "version_code"));
                        // With no value anywhere, the latest version is 0. That never exceeds 16,
                        // so no update dialog appears.
                        latestVersion = 0L;
                    }
                }

                y9.i_2 urlHandler = activity.remoteConfig.f;
                y9.d_2 urlCache = urlHandler.c;
                y9.f_2 urlContainer = y9.i_2.b(urlCache);
                String storeUrl;
                if (urlContainer != null) {
                    try {
                        storeUrl = urlContainer.b.getString("store_url");
                    } catch (JSONException e) {
                        storeUrl = null;
                    }
                } else {
                    storeUrl = null;
                }
                if (storeUrl != null) {
                    urlHandler.a(y9.i_2.b(urlCache), "store_url");
                } else {
                    y9.f_2 fallbackUrlContainer = y9.i_2.b(urlHandler.d);
                    if (fallbackUrlContainer != null) {
                        try {
                            fallbackUrl = fallbackUrlContainer.b.getString("store_url");
                        } catch (JSONException e) {}
                    }
                    if (fallbackUrl != null) {
                        storeUrl = fallbackUrl;
                    } else {
                        Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.", "String",
                                "store_url"));
                        // A missing store URL becomes "", so the update button never receives
                        // null.
                        storeUrl = "";
                    }
                }

                // 16 is the version code of the installed app
                if (16 < latestVersion) {
                    // The check is strictly greater than 16: a remote value of 16 skips this
                    // block, while 17 shows the dialog.
                    ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                    View view = LayoutInflater.from(activity).inflate(R.layout.dailog_me_app_update, root, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view);
                    Dialog dialog = builder.create();
                    // Back presses and outside taps do not close this dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                    activity.versionText = (TextView) view.findViewById(R.id.u3);
                    activity.updateButton = (MaterialButton) view.findViewById(R.id.u4);
                    activity.laterButton = (MaterialButton) view.findViewById(R.id.u5);
                    // For example, this renders "Current App v16 | Latest App v17".
                    activity.versionText.setText(MessageFormat.format("Current App v{0} | Latest App v{1}", Integer.valueOf(16),
                            Long.valueOf(latestVersion)));
                    activity.updateButton.setOnClickListener(new a7.m_2(activity, 4, storeUrl));
                    activity.laterButton.setOnClickListener(new com.google.android.material.datepicker.m_2(11, dialog));
                }
                break;
            }

            case 0:
                // Assumes the task result is a String; any other type throws ClassCastException.
                activity.token = (String) task.g();
                break;
        }
    }
}
