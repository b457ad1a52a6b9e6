/*
 * Turns the raw contact JSON that SmsFromOnlineDatabaseCallback stores in groupName into the list
 * shown on SmsFromOnlineDatabaseActivity. AsyncTask runs onPreExecute, then doInBackground on a
 * worker thread, then onPostExecute. As a result, the shared contacts list is changed only on the
 * main thread, while parsing fills a separate list.
 */
package in.weltatia.app.bulksms;

import android.content.Context;
import android.os.AsyncTask;

import in.weltatia.app.bulksms.modal.ContactBookListDataM;
import ui.DialogHelper;
import app.ui.ContactListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the contact JSON held in groupName into a new list off the main thread, then puts it into
 * activity.contacts and binds the list on the main thread.
 */
public final class LoadContactsTask extends AsyncTask {
    public final SmsFromOnlineDatabaseActivity activity;
    /**
     * The Context handed to ContactListAdapter. The caller in SmsFromOnlineDatabaseCallback passes
     * the same activity for both constructor arguments.
     */
    public final Context context;

    public LoadContactsTask(SmsFromOnlineDatabaseActivity smsFromOnlineDatabaseActivity, SmsFromOnlineDatabaseActivity context) {
        super();
        this.activity = smsFromOnlineDatabaseActivity;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] nenny) {
        Void[] voids = (Void[]) nenny;
        final SmsFromOnlineDatabaseActivity activity = this.activity;
        ArrayList parsed = new ArrayList();
        try {
            // A null groupName yields an empty list, which onPostExecute reports as "No Record
            // Found !!".
            if (activity.groupName != null) {
                try {
                    JSONArray contactsJson = new JSONArray(activity.groupName);
                    for (int i = 0; i < contactsJson.length(); i++) {
                        ContactBookListDataM contact = new ContactBookListDataM();
                        JSONObject object = contactsJson.getJSONObject(i);
                        contact.ContName = object.getString("contact_name");
                        contact.ContNumber = object.getString("contact_number");
                        parsed.add(contact);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop but keeps the entries read before it. With
                    // three objects where the second lacks contact_number, only the first is
                    // returned.
                    e.printStackTrace();
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return parsed;
    }

    @Override
    public final void onPostExecute(Object nada) {
        ArrayList parsed = (ArrayList) nada;
        final SmsFromOnlineDatabaseActivity activity = this.activity;
        // A new adapter is built on each run and given the shared list itself, so later changes to
        // contacts show up after a notify.
        activity.contacts.addAll(parsed);
        ArrayList adata = activity.contacts;
        ContactListAdapter adapter = new ContactListAdapter();
        adapter.context = context;
        adapter.contacts = adata;
        // When the result is empty, the new adapter is not attached; any older adapter stays bound
        // to the list that onPreExecute cleared.
        if (activity.contacts.size() == 0) {
            DialogHelper.info(0, activity, "No Record Found !!").show();
        } else {
            DialogHelper.success(0, activity, "Loading..").show();
            activity.numbersList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears on the main thread before parsing starts, so a repeat run does not append duplicates,
     * and tells a list already bound to the contacts.
     */
    @Override
    public final void onPreExecute() {
        activity.contacts.clear();
        if (activity.numbersList.getAdapter() != null) {
            ((ContactListAdapter) activity.numbersList.getAdapter()).notifyDataSetChanged();
        }
        super.onPreExecute();
    }

}
