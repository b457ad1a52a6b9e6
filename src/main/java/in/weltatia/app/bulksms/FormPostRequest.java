/*
 * Builds a Volley POST string request whose form fields come from getParams. The three values are
 * sent under key names read from the calling activity, which must be the activity type that
 * matches mode. Mode 0 expects UpdateSubscriptionActivity; any other mode expects
 * VideoManagerActivity and also adds that activity's request type as a fourth field.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class FormPostRequest extends StringRequest {

    public final int mode;

    public final androidx.appcompat.app.AppCompatActivity context;

    public final String value1;

    public final String value2;

    public final String value3;

    /**
     * The context is cast in getParams, not here. An activity of the wrong type therefore fails
     * with a ClassCastException only when the request body is built.
     */
    public FormPostRequest(androidx.appcompat.app.AppCompatActivity context, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String value1, String value2, String value3, int mode){

        super(Request.Method.POST, url, responseListener, errorListener);

        this.mode = mode;

        this.context = context;

        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override
    public Map<String, String> getParams() {

        switch (mode) {

            // Written first, but it only matches modes other than 0.
            default: {
                HashMap<String, String> params = new HashMap<>();
                VideoManagerActivity videoActivity = (VideoManagerActivity) context;
                params.put(videoActivity.requestTypeKey, videoActivity.requestType);
                params.put(videoActivity.value1Key, value1);
                params.put(videoActivity.value2Key, value2);
                params.put(videoActivity.value3Key, value3);
                return params;
            }

            case 0: {
                HashMap<String, String> params = new HashMap<>();
                UpdateSubscriptionActivity subscriptionActivity = (UpdateSubscriptionActivity) context;
                // value1, value2 and value3 go to the subscription id, mobile and new-password
                // keys, in that order. For example, UpdateSubscriptionClickListener passes the
                // username, the mobile number and the password.
                params.put(subscriptionActivity.subIdKey, value1);
                params.put(subscriptionActivity.subMobileKey, value2);
                params.put(subscriptionActivity.newPassKey, value3);
                return params;
            }
        }
    }
}
