/*
 * Shows the result of a Volley request in the About me card of UserAboutMeFragment. On success
 * Gson turns the JSON array into GetUserDetailsM rows through UserDetailsTypeToken, the fragment's
 * items list is refilled and its adapter notified, then the loading animation is hidden. On
 * failure only an error dialog appears.
 */
package listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.GetUserDetailsM;
import in.weltatia.app.bulksms.ui.user.UserAboutMeFragment;

import java.util.List;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Fills the "About me" card of UserAboutMeFragment from GetUserDetails.php; serves as both the
 * success and the error listener.
 */
public final class UserDetailsCallback implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final UserAboutMeFragment fragment;

    public UserDetailsCallback(UserAboutMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The loading animation stays, so the empty card still shows that nothing came.
        DialogHelper.error(1, fragment.getContext(), "Oops !! Check Your Internet Connection.").show();
    }

    @Override
    public final void onResponse(JSONArray response) {
        List<GetUserDetailsM> details = new Gson().fromJson(response.toString(), new UserDetailsTypeToken().getType());
        // Replaced, not appended, so a reload shows the stored details once.
        fragment.items.clear();
        fragment.items.addAll(details);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
