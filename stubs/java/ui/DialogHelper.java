/*
 * Stand-in for the Toasty toast library (not served on Maven Central): a plain Toast whose
 * background colour tells the kind (error red, success green, info blue, warning amber).
 * The int is the duration: 0 short, 1 long.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public final class DialogHelper {

    private DialogHelper() {
    }

    public static Toast error(int duration, Context context, CharSequence message) {
        return make(duration, context, message, 0xFFD32F2F);
    }

    public static Toast success(int duration, Context context, CharSequence message) {
        return make(duration, context, message, 0xFF388E3C);
    }

    public static Toast info(int duration, Context context, CharSequence message) {
        return make(duration, context, message, 0xFF1976D2);
    }

    public static Toast warning(int duration, Context context, CharSequence message) {
        return make(duration, context, message, 0xFFFFA000);
    }

    private static Toast make(int duration, Context context, CharSequence message, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }
}
