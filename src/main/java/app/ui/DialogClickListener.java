/*
 * Dialog button listener in which kind 0, 1, 2 and any other value select the contact, feedback,
 * party and product typeCode, each read into a local before returning. ItemClickListener passes
 * kind 1 for its No button.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do besides letting the dialog dismiss itself.
        switch (kind) {
            case 0:
                int contactType = ContactViewHolder.typeCode;
                return;
            case 1:
                int feedbackType = FeedbackViewHolder.typeCode;
                return;
            case 2:
                int partyType = PartyViewHolder.typeCode;
                return;
            default:
                int productType = ProductViewHolder.typeCode;
                return;
        }
    }
}
