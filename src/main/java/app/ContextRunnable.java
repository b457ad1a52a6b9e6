/*
 * Runs a posted action for a screen, picked by kind: kind 3 casts the held context to an Activity
 * and finishes it, so that context must be an Activity or the cast throws; every other kind
 * returns at once.
 */
package app;

import android.app.Activity;
import android.content.Context;

/**
 * Runnables posted for a screen, by kind. Kind 3 closes the screen once its message has shown.
 */
public final class ContextRunnable implements Runnable {

    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 3 has an action here; any other value falls through to the empty default.
        switch (kind) {
            case 3:
                ((Activity) context).finish();
                return;
            default:
                return;
        }
    }
}
