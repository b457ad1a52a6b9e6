/*
 * Stand-in for a connectivity-monitor library's listener (the library is not served on Maven Central).
 */
package connectivity;

public interface ConnectivityListener {

    /** Called with the platform's connectivity state when added, and on each change. */
    void onNetworkState(boolean isConnected);
}
