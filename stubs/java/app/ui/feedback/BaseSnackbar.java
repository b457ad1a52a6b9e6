/*
 * Stand-in for the package-private static handler of Material's BaseTransientBottomBar (the bar
 * class itself is used by its public name): the main-thread handler that shows a bar
 * (what 0, obj = the bar) or hides it (what 1, arg1 = the dismiss event). No public member
 * exposes it, so it is read once from the library class.
 */
package app.ui.feedback;

import android.os.Handler;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.lang.reflect.Field;

public final class BaseSnackbar {

    public static final Handler handler = barHandler();

    private BaseSnackbar() {
    }

    private static Handler barHandler() {
        try {
            Field field = BaseTransientBottomBar.class.getDeclaredField("handler");
            field.setAccessible(true);
            return (Handler) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
