/*
 * Reports how the profile-picture upload ended. A reply is decoded from its raw bytes as UTF-8
 * JSON, and its error flag chooses between an error dialog and a success dialog, each showing the
 * server's message text; a network failure shows a fixed error dialog instead.
 */
package listeners;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.weltatia.app.bulksms.ui.user.UserSettingFragment;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import ui.DialogHelper;

/**
 * Handles the profile-picture upload of UserSettingFragment. The caller passes kind 0 as the
 * response listener (the server's {"error", "message"} reply) and kind 1 as the error listener;
 * each is only called through its own role. Both close the upload's progress dialog.
 */
public final class ProfilePicCallback implements Response.Listener<NetworkResponse>, Response.ErrorListener {
    public final UserSettingFragment fragment;

    public ProfilePicCallback(UserSettingFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(NetworkResponse response) {
        fragment.pictureProgressDialog.dismiss();
        try {
            JSONObject reply = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            // optBoolean gives false when "error" is missing, so such a reply counts as a success.
            if (reply.optBoolean("error")) {
                DialogHelper.error(1, fragment.requireContext(), reply.getString("message")).show();
            } else {
                DialogHelper.success(1, fragment.requireContext(), reply.getString("message")).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogHelper.error(1, fragment.requireContext(), "Picture Not Updated !!").show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.pictureProgressDialog.dismiss();
        DialogHelper.error(1, fragment.requireContext(), "Oops !! Check Your Internet Connection.").show();
    }
}
