/*
 * Stand-in for Material's SnackbarManager.SnackbarRecord (private): one queued bar, held
 * weakly, with its duration and whether its timeout is paused.
 */
package app.ui.feedback;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {

    public final WeakReference<ContentViewHolder> contentViewHolder;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, ContentViewHolder callback) {
        this.contentViewHolder = new WeakReference<>(callback);
        this.duration = duration;
    }
}
