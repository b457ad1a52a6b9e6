package app.ui.feedback;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.karumi.dexter.R;

public final class CustomSnackbar extends BaseSnackbar {
    public static final int[] snackbarStyleAttrs = {R.attr.snackbarButtonStyle, in.weltatia.app.bulksms.R.attr.snackbarTextViewStyle};
    public boolean paused;
    public final AccessibilityManager accessibilityManager;
    public CustomSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        // Fetched through the parent view group's context, not the context argument.
        this.accessibilityManager = (AccessibilityManager)
                viewGroup.getContext().getSystemService("accessibility");
    }
}
