/*
 * Holds one subscriber row for SubscriberAdapter: seven views for the subscriber's user name, full
 * name, email, mobile, two dates and picture, plus the adapter reference that its click listener
 * reads from. The user name button opens the subscriber's page through SubscriberClickListener
 * index 0. The update date button, which is not stored, opens the subscription update screen
 * through index 1.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import in.weltatia.app.bulksms.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SubscriberViewHolder extends ViewHolder {
    public final MaterialButton userNameButton;
    public final TextView fullNameView;
    public final TextView emailView;
    public final TextView mobileView;
    public final TextView outDtView;
    public final TextView inDtView;
    public final CircleImageView picView;
    /**
     * SubscriberClickListener reads items and context from this adapter.
     */
    public final SubscriberAdapter adapter;

    public SubscriberViewHolder(SubscriberAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.userNameButton = (MaterialButton) view.findViewById(R.id.sUserName);
        MaterialButton updateDateButton = (MaterialButton) view.findViewById(R.id.sUpdateDate);
        this.fullNameView = (TextView) view.findViewById(R.id.sFullName);
        this.emailView = (TextView) view.findViewById(R.id.sEmail);
        this.mobileView = (TextView) view.findViewById(R.id.sMobile);
        this.outDtView = (TextView) view.findViewById(R.id.sOutDT);
        this.inDtView = (TextView) view.findViewById(R.id.sInDT);
        this.picView = (CircleImageView) view.findViewById(R.id.sPic);
        this.userNameButton.setOnClickListener(new SubscriberClickListener(this, 0));
        updateDateButton.setOnClickListener(new SubscriberClickListener(this, 1));
    }
}
