/*
 * Builds and shows an AlertDialog that browses folders below external storage. It lists subfolders
 * with a trailing slash and, in modes 0 and 1, plain files, and lets the user tap an entry or type
 * a file name. showFileChooser canonicalizes the start folder, fills entries through listFiles and
 * gives that same list to a FileListAdapter. FileItemClickListener and NewFolderClickListener then
 * change currentPath or selectedName and call refresh, which refills the shared list in place so
 * the adapter sees the change. The mode field picks the title and decides whether the New Folder
 * button and the name field appear; the constructor sets it to 0.
 */
package in.weltatia.app.bulksms;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialogs.FileListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class FileChooserDialog {

    /**
     * 0, 1 or 2. It picks the title, whether the New Folder button appears (1 and 2), whether the
     * file-name field appears (0 and 1) and whether plain files are listed (0 and 1).
     */
    public final int mode;

    /**
     * Top of the browsable tree. listFiles leaves out the ".." entry only when currentPath equals
     * this string, so both must be in the same canonical form for that comparison to match.
     */
    public String rootPath;
    public final Context context;
    public final ResultListener callback;

    public String defaultFileName = "default.txt";
    /**
     * refresh writes this into fileNameInput. FileItemClickListener resets it to defaultFileName
     * when the user moves between folders, and sets it to the file's name when a file is tapped.
     */
    public String selectedName = defaultFileName;

    /**
     * Canonical when the dialog opens. After that the click listeners extend or trim it as a plain
     * string, using '/' as the separator.
     */
    public String currentPath = "";

    /**
     * The adapter holds this same list object, so refresh has to clear and refill it rather than
     * assign a new list.
     */
    public ArrayList entries = null;

    public FileListAdapter adapter = null;
    public EditText fileNameInput;
    public TextView pathLabel;

    public FileChooserDialog(SmsFromNotepadActivity context, ResultListener callback){

         this.mode = 0;
         this.context = context;
         this.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
         this.callback = callback;

         try {

             File file = new File(this.rootPath);
             // currentPath is also canonicalized and then compared with rootPath using equals. If
             // canonicalization throws, the plain absolute path is kept.
             this.rootPath = file.getCanonicalPath();
         }
         catch (IOException e){
         }
    }

    public void showFileChooser(String path){

        File folder = new File(path);

        // A missing start path, or one that is not a folder, falls back to the storage root.
        if (!folder.exists() || !folder.isDirectory()) {
            path = rootPath;
        }

        try {

            File file = new File(path);
            currentPath = file.getCanonicalPath();
        }
        catch (IOException e){
            // If the path cannot be canonicalized, no dialog is shown at all.
            return;
        }

        entries = listFiles(currentPath);

        FileItemClickListener dialogOnClick = new FileItemClickListener(FileChooserDialog.this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final TextView textView = new TextView(context);

        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if(mode == 0) textView.setText("Choose Notepad File");
        if(mode == 1) textView.setText("Save As");
        if(mode == 2) textView.setText("Folder Select");

        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(16);
        textView.setBackgroundColor(context.getColor(R.color.colorPrimaryDark));
        textView.setTextColor(Color.WHITE);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(textView);

        // new folder
        if (mode == 2 || mode == 1) {

            final Button button = new Button(context);

            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText("New Folder");
            button.setOnClickListener(new ScreenClickListener(5, this));

            contentLayout.addView(button);
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        pathLabel = new TextView(context);
        pathLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pathLabel.setBackgroundColor(context.getColor(R.color.colorPrimaryDark));
        pathLabel.setTextColor(Color.WHITE);
        pathLabel.setGravity(Gravity.CENTER_VERTICAL);
        pathLabel.setText(currentPath);
        pathLabel.setPadding(3, 3, 2, 3);

        layout.addView(pathLabel);

        // new file input
        if (mode == 0 || mode == 1) {

            fileNameInput = new EditText(context);
            // Starts out as defaultFileName; each refresh overwrites it with selectedName.
            fileNameInput.setText(defaultFileName);
            fileNameInput.setTextColor(context.getColor(R.color.colorPrimaryDark));

            layout.addView(fileNameInput);
        }

        builder.setView(layout);
        builder.setCustomTitle(contentLayout);

        adapter = new FileListAdapter(FileChooserDialog.this, context, entries);

        // -1 means no item is checked at first. Each tap goes to FileItemClickListener; a
        // single-choice tap does not close the dialog, and the list is refreshed in place.
        builder.setSingleChoiceItems(adapter, -1, dialogOnClick);

        // Back presses and outside touches do not close the dialog, so it closes only through OK
        // or Cancel; Cancel has no listener and just dismisses it.
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogClickListener(1, FileChooserDialog.this)).setNegativeButton("Cancel", null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Collects the names under path into a new list. The ".." check reads currentPath rather than
     * path, so callers must set currentPath first.
     */
    public ArrayList listFiles(String path) {

        ArrayList entries = new ArrayList();

        try {

            File folder = new File(path);

            if (!currentPath.equals(rootPath)) {
                entries.add("..");
            }
            // A folder that has vanished still yields ".." (unless at the root), so the user can
            // move back up.
            if (!folder.exists() || !folder.isDirectory()) {
                return entries;
            }

            File[] files = folder.listFiles();

            // File.listFiles returns null on an I/O error. The exception that follows is
            // swallowed, and the names collected so far, possibly only "..", are still sorted and
            // returned.
            Objects.requireNonNull(files);

            for (File file : files) {

                if (file.isDirectory()) {
                    entries.add(file.getName() + "/");
                }
                else if (mode == 1 || mode == 0) {
                    entries.add(file.getName());
                }
            }
        }
        catch (Exception e) {
        }

        // NameComparator decides the order, including where ".." lands. The early return for a
        // missing folder skips this sort.
        Collections.sort(entries, new NameComparator(6));

        return entries;
    }
    /**
     * Re-lists currentPath into the shared entries list, updates the path label, tells the
     * adapter, and puts selectedName in the name field where that field exists. showFileChooser
     * must have run first, because it creates entries, pathLabel and adapter.
     */
    public void refresh() {

        entries.clear();

        ArrayList newEntries = listFiles(currentPath);
        entries.addAll(newEntries);

        pathLabel.setText(currentPath);
        adapter.notifyDataSetChanged();

        if (mode == 1 || mode == 0) {
            fileNameInput.setText(selectedName);
        }
    }
}
