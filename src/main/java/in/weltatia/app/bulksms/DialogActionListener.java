package in.weltatia.app.bulksms;

import android.content.DialogInterface;

/**
 * The "Yes" buttons of the delete confirmations, chosen by kind; owner is the row being deleted.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object owner;

    public DialogActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // KIND 0 (contact)
                return;
            case 2:
                // KIND 2 (party)
                return;
            case 3:
                // KIND 3 (customer message)
                return;
            case 4:
                // KIND 4 (product)
                return;
            default:
                return;
        }
    }
}
