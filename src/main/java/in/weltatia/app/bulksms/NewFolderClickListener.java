/*
 * Dialog button handler that creates a folder with the typed name inside the chooser's current
 * folder, then moves the chooser into it and refreshes. If the folder already exists or mkdir
 * fails, it only shows a toast.
 */
package in.weltatia.app.bulksms;

import util.EditTextUtil;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public final class NewFolderClickListener implements DialogInterface.OnClickListener {

    public final EditText nameInput;
    public final FileChooserDialog chooser;

    public NewFolderClickListener(FileChooserDialog chooser, EditText nameInput){
        this.chooser = chooser;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String foldername = nameInput.getText().toString();
        String path = chooser.currentPath + "/" + foldername;

        File dir = new File(path);

        // exists() is checked first, so an existing folder counts as a failure rather than being
        // entered. mkdir does not create missing parent folders.
        if (dir.exists() || !dir.mkdir()) {

            String message = EditTextUtil.concat("Failed to create '", foldername, "' folder");
            Toast.makeText(chooser.context, message, Toast.LENGTH_SHORT).show();
        }
        else {
            // This yields the same string as path above, so the chooser opens the new, empty
            // folder.
            chooser.currentPath += "/" + foldername;
            chooser.refresh();
        }
    }
}
