/*
 * Stand-in for a compiled lambda group of Material (the snackbar manager's Handler.Callback).
 * Kind 3: a timeout message (what 0, obj = the record) dismisses the record with event 2
 * (timeout) if it is still the shown or the waiting one.
 */
package app.ui.feedback;

import android.os.Message;
import android.os.Handler;

import app.ui.feedback.SnackbarManager;
import app.ui.feedback.SnackbarRecord;

public final class SnackbarHandlerCallback implements Handler.Callback {

    public final int kind;
    public final Object target;

    public SnackbarHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (kind) {
            case 3:
                SnackbarManager manager = (SnackbarManager) target;
                if (message.what != 0) {
                    return false;
                }
                SnackbarRecord record = (SnackbarRecord) message.obj;
                synchronized (manager.lock) {
                    if (manager.current == record || manager.next == record) {
                        manager.dispatchDismiss(record, 2);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
