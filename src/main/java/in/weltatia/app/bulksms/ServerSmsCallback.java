/*
 * Shows the outcome of a server SMS request as a dialog: the error's text on failure, or "Message
 * Sent" followed directly by the server's reply on success. One instance serves as both Volley
 * listeners.
 */
package in.weltatia.app.bulksms;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ui.DialogHelper;

/**
 * Answer of a server send from the contact-group and phone-contact screens: a toast either way.
 */
public final class ServerSmsCallback implements Response.Listener<String>, Response.ErrorListener {
    public final Context context;

    public ServerSmsCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        DialogHelper.error(1, context, error.toString()).show();
    }

    @Override
    public final void onResponse(String response) {
        DialogHelper.info(1, context, "Message Sent" + response).show();
    }
}
