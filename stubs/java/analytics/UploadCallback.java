/*
 * Stand-in for the network callback of Google's measurement uploader (internal, not on the
 * class path): called when an upload finished.
 */
package analytics;

import java.util.Map;

public interface UploadCallback {

    void onComplete(String appId, int status, Throwable error, byte[] response, Map headers);
}
