/*
 * Handles a tap on a chooser entry. ".." drops the last path segment, a folder name is appended to
 * currentPath, and a tapped file leaves the folder unchanged and becomes selectedName. The chooser
 * is then refreshed.
 */
package in.weltatia.app.bulksms;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

public final class FileItemClickListener implements DialogInterface.OnClickListener {

    public final FileChooserDialog chooser;

    public FileItemClickListener(FileChooserDialog chooser){
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {

        // Kept so the folder path can be restored when the tapped entry turns out to be a file.
        String path = chooser.currentPath;

        String name = "" +
                ((AlertDialog) dialog).getListView().getAdapter().getItem(item);

        // Folders are listed as "name/", so the slash is removed before the name joins the path.
        if (name.charAt(name.length() - 1) == '/') name = name.substring(0, name.length() - 1);

        if (name.equals("..")) {

            // For example, "/storage/emulated/0/Docs" becomes "/storage/emulated/0".
            chooser.currentPath = chooser.currentPath
                    .substring(0, chooser.currentPath.lastIndexOf("/"));
        }
        else {
            chooser.currentPath += "/" + name;
        }

        chooser.selectedName = chooser.defaultFileName;

        // Entries are either folders or files, so a path that now names a file means a file was
        // tapped.
        if (new File(chooser.currentPath).isFile()) {

            chooser.currentPath = path;
            chooser.selectedName = name;
        }
        chooser.refresh();
    }
}
