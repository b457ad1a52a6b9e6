/*
 * Volley error callback that shows an error dialog in the context of the adapter behind a view
 * holder. The kind decides how target is cast: 0 contact, 1 feedback, 2 party and any other value
 * product, so target must be of that type or the cast throws ClassCastException.
 */
package app.ui;

import com.android.volley.VolleyError;

import com.android.volley.Response.ErrorListener;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import ui.DialogHelper;

public final class VolleyErrorListener implements ErrorListener {
    public final int kind;
    public final ViewHolder target;

    public VolleyErrorListener(ViewHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (kind) {
            case 0:
                DialogHelper.error(1, ((ContactViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
            case 1:
                DialogHelper.error(1, ((FeedbackViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
            case 2:
                // Party errors pass 0 as the first argument to DialogHelper.error; every other
                // kind passes 1.
                DialogHelper.error(0, ((PartyViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
            default:
                DialogHelper.error(1, ((ProductViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
        }
    }
}
