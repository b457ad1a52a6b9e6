/*
 * Shows a short toast with a fixed prefix followed by the DexterError's text whenever a permission
 * request fails; every kind gets the same message.
 */
package app;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Reports an error of a permission request (kind 1: the API 33+ set, kind 2: the older set).
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {

    public final Context context;
    public final int kind;

    public PermissionErrorListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onError(DexterError error) {
        // The error's own text follows the fixed prefix, so the toast tells which Dexter failure
        // occurred.
        Toast.makeText(context, "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
