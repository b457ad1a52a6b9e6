/*
 * Handles clicks from a FeedbackViewHolder, with index choosing the action. Index 0 looks up the
 * CustomerMessageDataM at the holder's current adapter position in the shared items list and
 * starts ViewCustomerMsgActivity from the adapter's context, passing the message fields as extras.
 * Any other index shows a Yes/No dialog whose Yes button goes to DialogActionListener with code 3
 * and the holder.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.weltatia.app.bulksms.DialogActionListener;
import in.weltatia.app.bulksms.ViewCustomerMsgActivity;
import in.weltatia.app.bulksms.modal.CustomerMessageDataM;

import androidx.appcompat.app.AlertDialog;

public final class ItemClickListener implements View.OnClickListener {

    public final int index;
    public final FeedbackViewHolder owner;

    public ItemClickListener(FeedbackViewHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                int adapterPosition = owner.getAdapterPosition();
                // The position is read at click time rather than captured at bind time, so it
                // follows rows that shifted after removeItem.
                CustomerMessageDataM item = (CustomerMessageDataM) owner.adapter.items.get(adapterPosition);
                Intent intent = new Intent(owner.adapter.context, ViewCustomerMsgActivity.class);
                intent.addFlags(268435456);
                // Extras CA to CF carry name, message, mobile, mail, time log and message id; the
                // receiving activity must read the same keys.
                intent.putExtra("CA", item.getCustomerName());
                intent.putExtra("CB", item.getCustomerMessage());
                intent.putExtra("CC", item.getCustomerMobile());
                intent.putExtra("CD", item.getCustomerMail());
                intent.putExtra("CE", item.getMsgTimeLog());
                intent.putExtra("CF", item.getMessageId());
                owner.adapter.context.startActivity(intent);
                return;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.adapter.context);
                builder.setMessage("You want to delete this message?");
                DialogActionListener okClickListener = new DialogActionListener(3, owner);
                // Both buttons are set on the same builder. "No" only lets the dialog
                // dismiss, because DialogClickListener does nothing else.
                builder.setPositiveButton("Yes", okClickListener);

                DialogClickListener noClickListener = new DialogClickListener(1);
                builder.setNegativeButton("No", noClickListener);

                builder.create().show();
        }
    }
}
