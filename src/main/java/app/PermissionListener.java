/*
 * Dexter listener for a request covering several permissions. The type value chosen in AppUtils
 * only picks a switch branch, and both branches do the same thing. A rationale prompt is answered
 * by continuing the request.
 */
package app;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
    public final int type;

    public PermissionListener(int type) {
        this.type = type;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.type) {
            case 0:
                // Continuing the token makes Dexter go on to the system permission dialog without
                // showing any rationale of the app's own.
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.type) {
            case 0:
                multiplePermissionsReport.areAllPermissionsGranted();
                return;
            default:
                multiplePermissionsReport.areAllPermissionsGranted();
                return;
        }
    }
}
