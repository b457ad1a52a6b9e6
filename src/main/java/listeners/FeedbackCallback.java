/*
 * Serves as both the success and the error listener of the customer-message request. On success it
 * parses the JSON array with Gson into CustomerMessageDataM objects, puts them into the fragment's
 * items, tells the adapter and hides the loading animation; on failure it only shows an error
 * dialog.
 */
package listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.CustomerMessageDataM;
import in.weltatia.app.bulksms.ui.user.UserFeedbackFragment;

import java.util.List;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Handles the customer-message list of UserFeedbackFragment: fills its list and hides the loading
 * animation, or reports the failure.
 */
public final class FeedbackCallback implements Response.Listener<JSONArray>, Response.ErrorListener {

    public final UserFeedbackFragment fragment;

    public FeedbackCallback(UserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The list and the loading animation are left as they were, and requireContext throws if
        // the fragment is no longer attached.
        DialogHelper.error(1, fragment.requireContext(), "Oops !! Check Your Internet Connection.").show();
    }

    @Override
    public final void onResponse(JSONArray response) {
        List<CustomerMessageDataM> messages = new Gson().fromJson(response.toString(), new CustomerMessageTypeToken().getType());
        // The list is replaced, not appended.
        fragment.items.clear();
        fragment.items.addAll(messages);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
