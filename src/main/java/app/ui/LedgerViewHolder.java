/*
 * Plain holder for a ledger row in MultiListAdapter mode 2; its three views are assigned by the
 * adapter after construction, not here.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LedgerViewHolder extends ViewHolder {
    public TextView accountNameView;
    public TextView drAmountView;
    public TextView crAmountView;

    public LedgerViewHolder(View view) {
        super(view);
    }
}
