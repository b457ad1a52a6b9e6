/*
 * Stand-in for the direct executor of com.google.android.gms.cloudmessaging.Rpc (internal, not
 * public): runs each task on the calling thread.
 */
package messaging;

import java.util.concurrent.Executor;

public enum SendExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
