/*
 * Handles replies for ViewContactActivity in two modes. Mode 0 takes a JSON array of contacts,
 * parses it with Gson into ContactBookDataM rows and replaces contactList. Any other mode takes
 * the status text of a contact change, shows it, and calls activity.loadContacts() so the list is
 * fetched again. On a network error, mode 1 shows the empty view and every other mode dismisses
 * contactProgress.
 */
package in.weltatia.app.bulksms;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.ContactBookDataM;

import java.util.List;

import org.json.JSONArray;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class ViewContactListener implements Listener, ErrorListener {
    // 0: contact list loaded, otherwise: result of a contact change
    public final int mode;
    public final ViewContactActivity activity;

    public ViewContactListener(ViewContactActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ViewContactActivity activity = this.activity;
        int defaultValue = 1;
        switch (mode) {
            case 1: {
                int zeroValue = 0;
                DialogHelper.error(defaultValue, activity, "Oops !! Check Your Internet Connection.").show();
                // 0 is the value of View.VISIBLE, so the empty view is shown after a failed
                // request.
                activity.emptyView.setVisibility(zeroValue);
                break;
            }
            default: {
                // Mode 0 errors also land here, because only mode 1 has a branch of its own.
                activity.contactProgress.dismiss();
                DialogHelper.error(defaultValue, activity, error.toString()).show();
                break;
            }
        }
    }

    @Override
    public final void onResponse(Object response) {
        ViewContactActivity activity = this.activity;
        int defaultValue = 1;
        switch (mode) {
            case 0: {
                JSONArray jsonArray = (JSONArray) response;
                // The list is replaced, not appended. An empty array shows the empty view.
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    // Each element maps onto ContactBookDataM through its @SerializedName keys,
                    // such as ContName and ContNumber.
                    List<ContactBookDataM> contactBookDataMList = gson.fromJson(jsonArray.toString(), new ContactBookTypeToken().getType());
                    activity.contactList.clear();
                    activity.contactList.addAll(contactBookDataMList);
                    activity.contactAdapter.notifyDataSetChanged();
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    DialogHelper.error(defaultValue, activity, "No Record Found !!").show();
                }
                break;
            }
            default: {
                // The server's status text is shown exactly as given, and the reload below runs
                // after every change reply, not only a successful one.
                String getStatus = (String) response;
                activity.contactProgress.dismiss();
                DialogHelper.info(defaultValue, activity, getStatus).show();
                activity.loadContacts();
                break;
            }
        }
    }
}
