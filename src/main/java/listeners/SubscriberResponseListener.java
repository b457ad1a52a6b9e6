/*
 * Turns the JSON array of a Volley request into the rows of SubscriberListFragment. On success
 * Gson parses it through SubscriberListTypeToken, the fragment's subscribers list is refilled in
 * place and its adapter told to redraw. On failure only an error dialog is shown, built on the
 * adapter's context.
 */
package listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.GetSubscriberListM;
import in.weltatia.app.bulksms.ui.company.SubscriberListFragment;

import java.util.List;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Fills the subscriber list from GetSubscriberList.php; serves as both the success and the error
 * listener.
 */
public final class SubscriberResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final SubscriberListFragment fragment;

    public SubscriberResponseListener(SubscriberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The loading animation stays, so the empty list still shows that nothing came.
        DialogHelper.error(1, fragment.adapter.context, "Oops !! Check Your Internet Connection.").show();
    }

    @Override
    public final void onResponse(JSONArray response) {
        // Gson yields one GetSubscriberListM per array element; an empty array gives an empty
        // list, so the screen is cleared rather than left with old rows.
        List<GetSubscriberListM> list = new Gson().fromJson(response.toString(), new SubscriberListTypeToken().getType());
        // The fragment's list is the adapter's items, so replacing its rows and notifying redraws.
        fragment.subscribers.clear();
        fragment.subscribers.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
