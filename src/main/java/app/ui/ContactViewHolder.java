/*
 * Holds one contact row of MultiListAdapter in mode 0: the avatar, name and number views that the
 * adapter fills, plus a reference back to that adapter.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.ScreenClickListener;
import in.weltatia.app.bulksms.utils.CircularTextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ContactViewHolder extends ViewHolder {

    /**
     * DialogClickListener reads this for kind 0.
     */
    public static final int typeCode = 0;
    
    public final CircularTextView avatarView;
    public final TextView nameView;
    public final TextView numberView;
    public final MultiListAdapter adapter;

    public ContactViewHolder(MultiListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        TextView btnContDel = (TextView) view.findViewById(R.id.eContDel);
        this.nameView = (TextView) view.findViewById(R.id.eContName);
        this.numberView = (TextView) view.findViewById(R.id.eContNumber);
        this.avatarView = (CircularTextView) view.findViewById(R.id.eContImg);
        // The delete view is not kept as a field; its click goes to ScreenClickListener with code
        // 14 and this holder.
        btnContDel.setOnClickListener(new ScreenClickListener(14, this));
    }
}
