package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import n3.l_2;
import n3.m_2;
import qa.a_2;

/**
 * Handles the online contact fetch. On success the raw text is passed to LoadContactsTask for
 * parsing.
 */
public final class SmsFromOnlineDatabaseCallback implements m_2, l_2 {
    public final SmsFromOnlineDatabaseActivity activity;

    public SmsFromOnlineDatabaseCallback(SmsFromOnlineDatabaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(VolleyError volleyError) {
        final SmsFromOnlineDatabaseActivity activity = this.activity;
        int x = SmsFromOnlineDatabaseActivity.messageLimit;
        activity.getClass();
        a_2.b(1, activity, volleyError.getMessage()).show();
    }

    @Override
    public final void f(Object x) {
        String response = (String) x;
        final SmsFromOnlineDatabaseActivity activity = this.activity;
        // The raw response is stored in groupName, where LoadContactsTask reads it as a JSON
        // array. A null response shows a message and starts no task.
        activity.groupName = response;
        if (response == null) {
            a_2.c(1, activity, "No records Found!!").show();
        } else {
            new LoadContactsTask(activity, activity).execute(new Void[0]);
        }
    }
}
