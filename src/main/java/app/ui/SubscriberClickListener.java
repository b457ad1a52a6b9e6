/*
 * Handles the two buttons of a SubscriberViewHolder, with index picking the action. Both paths
 * look up the GetSubscriberListM at the holder's current adapter position in the adapter's items
 * and start an activity from the adapter's context. Index 0 opens the subscriber's user name,
 * appended to a fixed site address, with a VIEW intent; any other index opens
 * UpdateSubscriptionActivity with the subscriber fields as extras.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import in.weltatia.app.bulksms.UpdateSubscriptionActivity;
import in.weltatia.app.bulksms.modal.GetSubscriberListM;

public final class SubscriberClickListener implements View.OnClickListener {
    public final int index;
    public final SubscriberViewHolder owner;

    public SubscriberClickListener(SubscriberViewHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                int adapterPosition = owner.getAdapterPosition();
                GetSubscriberListM subMasterDataM = (GetSubscriberListM) owner.adapter.items.get(adapterPosition);
                StringBuilder sb = new StringBuilder();
                sb.append("https://portal.example/");
                sb.append(subMasterDataM.getSubUserName());
                // The user name is appended as it is, so it becomes the path of the opened
                // address.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(sb.toString()));
                intent.addFlags(268435456);

                owner.adapter.context.startActivity(intent);
                return;
            default:
                int adapterPosition2 = owner.getAdapterPosition();
                GetSubscriberListM subscriberData = (GetSubscriberListM) owner.adapter.items.get(adapterPosition2);
                Intent intent2 = new Intent(owner.adapter.context, UpdateSubscriptionActivity.class);
                intent2.addFlags(268435456);
                // Keys AA to AE carry user name, full name, out date, mobile and picture;
                // UpdateSubscriptionActivity must read the same keys.
                intent2.putExtra("AA", subscriberData.getSubUserName());
                intent2.putExtra("AB", subscriberData.getSubFullName());
                intent2.putExtra("AC", subscriberData.getSubOutDT());
                intent2.putExtra("AD", subscriberData.getSubMobile());
                intent2.putExtra("AE", subscriberData.getSubPicture());
                owner.adapter.context.startActivity(intent2);
        }
    }
}
