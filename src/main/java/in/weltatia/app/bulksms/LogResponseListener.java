/*
 * Logs the result of the push-token post under the InsertTokenFCM tag. onResponse acts only for
 * kind 23 and onErrorResponse only for kind 24; every other kind ignores the call silently.
 */
package in.weltatia.app.bulksms;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Answer and error callbacks of requests whose reply the screen doesn't use, chosen by kind:
 * 23 and 24 are the push-token post's answer and error, which are only logged.
 */
public final class LogResponseListener implements Response.Listener<String>, Response.ErrorListener {

    public final int kind;

    public LogResponseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 23:
                Log.d("InsertTokenFCM", "Response: " + response);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 24:
                // getMessage can be null, which the string concatenation logs as "null".
                Log.e("InsertTokenFCM", "Error: " + error.getMessage());
                return;
            default:
                return;
        }
    }
}
