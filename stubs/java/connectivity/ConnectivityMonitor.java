/*
 * Stand-in for a connectivity-monitor library (not served on Maven Central): reports the platform's
 * connectivity state (ConnectivityManager) to its listeners, once when added and on every change.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityMonitor {

    private static ConnectivityMonitor instance;
    private final Context context;
    private final List<ConnectivityListener> listeners = new ArrayList<>();

    private ConnectivityMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean connected = isConnected();
                for (ConnectivityListener listener : new ArrayList<>(listeners)) {
                    listener.onNetworkState(connected);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized ConnectivityMonitor init(Context context) {
        if (instance == null) {
            instance = new ConnectivityMonitor(context);
        }
        return instance;
    }

    public static ConnectivityMonitor getInstance() {
        return instance;
    }

    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
        listener.onNetworkState(isConnected());
    }

    public void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
