/*
 * Stand-in for com.google.android.gms.cloudmessaging.Rpc (Google Play services' messaging RPC;
 * not on the class path). Play services can't be had here, so, as the real one answers on a
 * device without them, every request fails with MISSING_INSTANCEID_SERVICE.
 */
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class RpcClient {

    public Task<Bundle> send(Bundle data) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
