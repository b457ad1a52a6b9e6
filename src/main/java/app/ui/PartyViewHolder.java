/*
 * Holds one party row of MultiListAdapter in mode 3, keeping the five text views the adapter fills
 * with labelled party fields and a reference back to the adapter. Its delete button is not stored;
 * the click is sent to ScreenClickListener with code 15 and this holder.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.ScreenClickListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PartyViewHolder extends ViewHolder {
    
    /**
     * DialogClickListener reads this for kind 2.
     */
    public static final int typeCode = 0;
    
    public final TextView nameView;
    public final TextView mobileView;
    public final TextView fatherNameView;
    public final TextView accountView;
    public final TextView addressView;
    /**
     * Lets click handlers reach the adapter's items and context.
     */
    public final MultiListAdapter adapter;

    public PartyViewHolder(MultiListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        MaterialButton prDelBtn = (MaterialButton) view.findViewById(R.id.prDelBtn);
        this.nameView = (TextView) view.findViewById(R.id.prName);
        this.mobileView = (TextView) view.findViewById(R.id.prMobile);
        this.fatherNameView = (TextView) view.findViewById(R.id.prFName);
        this.accountView = (TextView) view.findViewById(R.id.prAccount);
        this.addressView = (TextView) view.findViewById(R.id.prAddress);
        prDelBtn.setOnClickListener(new ScreenClickListener(15, this));
    }
}
