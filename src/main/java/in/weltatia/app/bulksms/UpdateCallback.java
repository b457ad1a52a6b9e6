/*
 * Callback with one method for a successful update and one for a failed update.
 */
package in.weltatia.app.bulksms;

public interface UpdateCallback {
    public abstract void onSuccess();
    public abstract void onFailure();
}
