/*
 * Holds the two text views of one contact row, so the adapter can reuse them without looking them
 * up again.
 */
package app.ui;

import android.widget.TextView;

/**
 * Row views of ContactListAdapter, kept in the row's tag.
 */
public final class ContactListHolder {
    public TextView numberView;
    public TextView nameView;
}
