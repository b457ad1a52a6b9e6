/*
 * Stand-in for Material's SnackbarManager.Callback as BaseTransientBottomBar implements it
 * (package-private): the manager's handle on one bar; content is the bar.
 */
package app.ui.feedback;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class ContentViewHolder {

    public final BaseTransientBottomBar content;

    public ContentViewHolder(BaseTransientBottomBar content) {
        this.content = content;
    }
}
