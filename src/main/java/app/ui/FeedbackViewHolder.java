/*
 * Holds one customer message row of MultiListAdapter in mode 1 and routes its two clicks through
 * ItemClickListener. A tap anywhere on the row is index 0, which opens the message, and the delete
 * view is index 1, which asks for confirmation first. Both listeners reach the data through the
 * adapter field and this holder's position.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.utils.CircularTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FeedbackViewHolder extends ViewHolder {
    public static final int typeCode = 0;

    public final CircularTextView avatarView;
    public final TextView nameView;
    public final TextView messageView;
    public final TextView timeView;
    /**
     * Gives the listeners the shared items list and the context.
     */
    public final MultiListAdapter adapter;

    public FeedbackViewHolder(MultiListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.nameView = (TextView) view.findViewById(R.id.eCustomerName);
        this.messageView = (TextView) view.findViewById(R.id.eCustomerMsg);
        this.timeView = (TextView) view.findViewById(R.id.eMsgTimeLog);
        this.avatarView = (CircularTextView) view.findViewById(R.id.eCustomerImg);
        TextView btnDel = (TextView) view.findViewById(R.id.eBtnMsgDel);
        LinearLayout iMG = (LinearLayout) view.findViewById(R.id.iMG);
        view.setOnClickListener(new ItemClickListener(this, 0));
        btnDel.setOnClickListener(new ItemClickListener(this, 1));
    }
}
