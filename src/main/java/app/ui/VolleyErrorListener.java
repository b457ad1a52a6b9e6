package app.ui;

import com.android.volley.VolleyError;

import helpers.DialogHelper;
import network.ErrorListener;
import recycler.RecyclerHolder;

/**
 * Shows a network error in a dialog, using the context of the adapter behind target.
 */
public final class VolleyErrorListener implements ErrorListener {
    public final int kind;
    public final RecyclerHolder target;

    public VolleyErrorListener(RecyclerHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // kind must match target's class: 0 contact, 1 feedback, 2 party, anything else product. A
        // mismatch throws ClassCastException. Party errors go through createError instead of
        // create.
        switch (kind) {
            case 0:
                DialogHelper.create(1, ((ContactViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
            case 1:
                DialogHelper.create(1, ((FeedbackViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
            case 2:
                DialogHelper.createError(0, ((PartyViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
            default:
                DialogHelper.create(1, ((ProductViewHolder) target).adapter.context, volleyError.toString()).show();
                return;
        }
    }
}
