/*
 * Shows the file chooser's entries as single-line rows and styles folder entries apart from files.
 * It reuses ArrayAdapter's simple_list_item_1 row and only restyles the text view that the base
 * class returns, taking the folder colour from the chooser's context.
 */
package app.ui.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.weltatia.app.bulksms.FileChooserDialog;
import in.weltatia.app.bulksms.R;

import java.util.List;

/**
 * The file chooser's rows: one line each, folders (names ending in '/') and ".." in bold and the
 * dialog's colour, files in plain text.
 */
public final class FileListAdapter extends ArrayAdapter<String> {

    public final FileChooserDialog chooser;

    public FileListAdapter(FileChooserDialog chooser, Context context, List entries) {
        // ArrayAdapter writes each entry's text into the text1 view of the built-in row layout.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, entries);
        this.chooser = chooser;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and sets its text; because rows are recycled,
        // typeface and colour are set on every call, for files as well as folders.
        TextView row = (TextView) super.getView(position, convertView, parent);
        String name = getItem(position);
        // For example, "docs/" and ".." count as folders and "notes.txt" does not.
        boolean folder = name.endsWith("/") || name.equals("..");
        row.setSingleLine(true);
        row.setTypeface(null, folder ? Typeface.BOLD : Typeface.NORMAL);
        row.setTextColor(folder ? chooser.context.getColor(R.color.colorPrimaryDark) : 0xFF212121);
        return row;
    }
}
