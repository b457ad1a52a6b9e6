/*
 * Stand-in for the reply mapping of com.google.android.gms.cloudmessaging.Rpc (internal, not
 * public): a reply that again only points at the messenger ("google.messenger") carries
 * no answer and becomes null; any other reply is passed on.
 */
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public enum SendContinuation implements Continuation<Bundle, Bundle> {
    INSTANCE;

    @Override
    public Bundle then(Task<Bundle> task) {
        Bundle reply = task.getResult();
        if (reply != null && reply.containsKey("google.messenger")) {
            return null;
        }
        return reply;
    }
}
