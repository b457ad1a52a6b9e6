/*
 * Binds GetSubscriberListM rows into a RecyclerView. onCreateViewHolder inflates
 * subscriber_item_list into a SubscriberViewHolder, and onBindViewHolder copies the subscriber's
 * names, email, mobile and two dates into that holder's views and loads the picture with Glide.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.GetSubscriberListM;

import java.util.List;

/**
 * Adapter for the subscriber list. context and items have no constructor and must be set before the
 * list is shown; SubscriberClickListener reads the clicked row from items.
 */
public final class SubscriberAdapter extends RecyclerView.Adapter<SubscriberViewHolder> {
    public Context context;
    public List items;

    @Override
    public int getItemCount() {
        // A null items throws here, before any row is made, so the list must be assigned first.
        return items.size();
    }

    @Override
    public SubscriberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new SubscriberViewHolder(this, LayoutInflater.from(context).inflate(R.layout.subscriber_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SubscriberViewHolder holder, int position) {
        // The cast needs every element to be a GetSubscriberListM.
        GetSubscriberListM subscriber = (GetSubscriberListM) items.get(position);
        holder.userNameButton.setText(subscriber.getSubUserName());
        holder.fullNameView.setText(subscriber.getSubFullName());
        holder.emailView.setText(subscriber.getSubMailId());
        holder.mobileView.setText(subscriber.getSubMobile());
        // Both dates are shown exactly as the model holds them, after a fixed label.
        holder.outDtView.setText("Expiry : " + subscriber.getSubOutDT());
        holder.inDtView.setText("Joined : " + subscriber.getSubInDT());
        // The picture field is a path joined onto a fixed API base; because Glide clears an
        // earlier request on the same view, a recycled row does not show the previous subscriber's
        // picture.
        Glide.with(context).load("https://service.example/api/v1/" + subscriber.getSubPicture()).into(holder.picView);
    }
}
