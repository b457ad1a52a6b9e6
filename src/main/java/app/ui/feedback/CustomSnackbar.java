/*
 * Material bottom-bar subclass that serves as the app's snackbar. It keeps a paused flag and the
 * accessibility service looked up from the parent view's context. It also redeclares
 * dispatchDismiss so that classes in this package can call it.
 */
package app.ui.feedback;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.R;

public final class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {
    /**
     * Style attributes for the action button and the message text, the first from the Material
     * library and the second from the app's resources.
     */
    public static final int[] snackbarStyleAttrs = {R.attr.snackbarButtonStyle, in.weltatia.app.bulksms.R.attr.snackbarTextViewStyle};
    public boolean paused;
    public final AccessibilityManager accessibilityManager;
    public CustomSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        this.accessibilityManager = (AccessibilityManager)
                viewGroup.getContext().getSystemService("accessibility");
    }

    // Reached by the action click (ClickDispatcher kind 0) in this package.
    @Override
    protected void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }
}
