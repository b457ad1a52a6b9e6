/*
 * Receives the online contact list for SmsFromOnlineDatabaseActivity. It stores the raw reply in
 * groupName and starts LoadContactsTask to parse it. A failure shows Volley's error message.
 */
package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class SmsFromOnlineDatabaseCallback implements Listener, ErrorListener {
    public final SmsFromOnlineDatabaseActivity activity;

    public SmsFromOnlineDatabaseCallback(SmsFromOnlineDatabaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        final SmsFromOnlineDatabaseActivity activity = this.activity;
        int x = SmsFromOnlineDatabaseActivity.messageLimit;
        activity.getClass();
        DialogHelper.error(1, activity, volleyError.getMessage()).show();
    }

    @Override
    public final void onResponse(Object x) {
        String response = (String) x;
        final SmsFromOnlineDatabaseActivity activity = this.activity;
        // LoadContactsTask reads groupName back as a JSON array, so it must be set before the task
        // starts.
        activity.groupName = response;
        if (response == null) {
            DialogHelper.info(1, activity, "No records Found!!").show();
        } else {
            // A reply that is not null but is empty or malformed still runs the task. The task
            // then finds no contacts and shows its own "No Record Found !!" dialog.
            new LoadContactsTask(activity, activity).execute(new Void[0]);
        }
    }
}
