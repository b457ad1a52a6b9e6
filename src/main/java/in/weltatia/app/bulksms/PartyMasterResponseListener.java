/*
 * Volley listener for the party list. A JSON array is mapped with Gson into the activity's
 * partyList, the adapter is notified and the no-connection view is hidden. On error, a dialog is
 * shown and that view is made visible.
 */
package in.weltatia.app.bulksms;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import ui.DialogHelper;

import java.util.List;

import org.json.JSONArray;

public final class PartyMasterResponseListener implements Response.Listener<JSONArray>, Response.ErrorListener {

    public final PartyMasterActivity activity;

    public PartyMasterResponseListener(PartyMasterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray arr){
        // A null array shows a no-record dialog and leaves the current list and the no-connection
        // view as they were.
        if (arr == null) {
            DialogHelper.error(1, activity, "No Record Found !!").show();
        } else {
            // The type token gives Gson the element type, which a raw List class would not carry.
            List list = (List) new Gson().fromJson(arr.toString(), new PartyListTypeToken().getType());
            // The list is cleared and refilled in place, so an adapter holding this list sees the
            // new rows.
            activity.partyList.clear();
            activity.partyList.addAll(list);
            activity.adapter.notifyDataSetChanged();
            activity.noConnectionLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onErrorResponse(VolleyError volleyError){
        DialogHelper.error(1, activity, "Oops !! Check Your Internet Connection.").show();
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}
