/*
 * Handles the file chooser dialog's button presses. Kind 1 builds the chosen path from the
 * chooser's current folder and, in modes 0 and 1, from the typed file name, then passes that path
 * to the chooser's callback; other kinds do nothing.
 */
package in.weltatia.app.bulksms;

import android.content.DialogInterface;

/**
 * Buttons of the file chooser's dialog, chosen by kind.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final FileChooserDialog chooser;

    DialogClickListener(int kind, FileChooserDialog chooser) {
        this.kind = kind;
        this.chooser = chooser;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                // OK: the name field names a file in the folder shown; folder mode picks the
                // folder itself.
                String chosen = chooser.currentPath;
                if (chooser.mode == 0 || chooser.mode == 1) {
                    // Example: currentPath "/x/Docs" with the name "a.csv" gives "/x/Docs/a.csv";
                    // an empty name leaves a trailing slash.
                    chosen += "/" + chooser.fileNameInput.getText().toString();
                }
                // The callback receives the path as built, with no check on the name.
                chooser.callback.onSuccess(chosen);
                return;
            // Any other button has no action here.
            default:
                return;
        }
    }
}
