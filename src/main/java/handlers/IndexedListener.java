/*
 * Logs a failed dashboard request under one tag, with a prefix picked by kind; nothing is shown to
 * the user and no view changes.
 */
package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listeners of the home dashboard's requests. Kind 27: the unread-message count (the badge
 * keeps its value). Kind 28: the slider list (the slider stays empty).
 */
public final class IndexedListener implements Response.ErrorListener {
    public final int kind;

    public IndexedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 27:
                Log.e("UserHomeFragment", "MessageStatusCount: " + error);
                return;
            // Every kind other than 27 is logged as the slider request, so kind 28 ends up here.
            default:
                Log.e("UserHomeFragment", "GetSliderList: " + error);
                return;
        }
    }
}
