/*
 * Tracks one current and one queued snackbar record and runs their automatic timeouts. showNext
 * promotes the queued record and posts message 0 with its content to BaseSnackbar's handler, and
 * dispatchDismiss cancels the record's timer and posts message 1 with the event. Timeouts are
 * main-looper messages whose obj is the record, so removeCallbacksAndMessages(record) cancels
 * exactly that record's timer. pauseTimeout and restoreTimeout toggle the record's paused flag
 * under lock.
 */
package app.ui.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SnackbarManager {
    public static SnackbarManager instance;
    public SnackbarRecord current;
    public SnackbarRecord next;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarHandlerCallback(3, this));

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /**
     * Compares by identity with the holder that the current record refers to; a null callback or
     * no current record gives false.
     */
    public final boolean isCurrent(ContentViewHolder callback) {
        SnackbarRecord record;
        return (record = current) != null
                && callback != null
                && record.contentViewHolder.get() == callback;
    }

    public final void showNext() {
        SnackbarRecord record = next;
        if (record != null) {
            current = record;
            next = null;
            ContentViewHolder callback = (ContentViewHolder) record.contentViewHolder.get();
            if (callback != null) {
                BaseSnackbar.handler
                        .sendMessage(
                                BaseSnackbar.handler.obtainMessage(
                                        0, callback.content));
            } else {
                // When the promoted record's holder is gone, nothing is shown and the manager is
                // left with no current record.
                current = null;
            }
        }
    }

    public final boolean dispatchDismiss(SnackbarRecord r, int event) {
        ContentViewHolder callback = (ContentViewHolder) r.contentViewHolder.get();
        if (callback != null) {
            // Cancelling first stops a pending timeout from dismissing the same record again; when
            // the holder is gone, nothing is posted and false is returned.
            handler.removeCallbacksAndMessages(r);
            BaseSnackbar.handler
                    .sendMessage(
                            BaseSnackbar.handler.obtainMessage(
                                    1, event, 0, callback.content));
            return true;
        }
        return false;
    }

    public final void pauseTimeout(ContentViewHolder callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                SnackbarRecord record = current;
                // The flag check makes repeated pause calls harmless.
                if (!record.paused) {
                    record.paused = true;
                    handler.removeCallbacksAndMessages(record);
                }
            }
        }
    }

    public final void restoreTimeout(ContentViewHolder callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                SnackbarRecord record = current;
                if (record.paused) {
                    record.paused = false;
                    // Resuming schedules the full duration again rather than the time that was
                    // left.
                    scheduleTimeout(record);
                }
            }
        }
    }

    public final void scheduleTimeout(SnackbarRecord r) {
        int durationMs = r.duration;
        // -2 shows until dismissed, so no timeout is scheduled
        if (durationMs == -2) {
            return;
        }
        // Non-positive durations map to the preset lengths
        if (durationMs <= 0) {
            if (durationMs == -1) {
                durationMs = 1500;
            } else {
                durationMs = 2750;
            }
        }

        // Clearing first keeps at most one timeout message pending per record.
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, 0, r), durationMs);
    }
}
