/*
 * Stand-in for the upload-result handler of Google's measurement uploader (internal, not on the
 * class path).
 */
package analytics;

public interface UploadHandler {

    void onUploadResult(boolean success, int status, Throwable error, byte[] response);
}
