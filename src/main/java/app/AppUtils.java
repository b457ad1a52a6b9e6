/*
 * Static helpers: a random six-character code generator, a delayed post of a ContextRunnable
 * through a Handler, and a Dexter request for many permissions at once. The permission set,
 * listener type and error-listener code depend on whether the device runs API 33 or higher.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.karumi.dexter.Dexter;

import app.ContextRunnable;

import java.util.Random;

import app.PermissionErrorListener;

public abstract class AppUtils {
    // Six characters: a letter, a digit, then letters or digits.
    public static String generateCode() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(6);
        // The letter set has 25 characters (there is no O) and the digit set has 9 (there is no
        // 0), so each nextInt bound equals its set's length.
        sb.append("ABCDEFGHIJKLMNPQRSTUVWXYZ".charAt(random.nextInt(25)));
        // The 34-character alphabet is used only for positions three to six.
        String alphabet = "ABCDEFGHIJKLMNPQRSTUVWXYZ" + "123456789";
        sb.append("123456789".charAt(random.nextInt(9)));
        // The loop starts at length 2 after the two fixed characters and appends four more. For
        // example, "K7" grows to something like "K7AB3Z".
        for (int length = sb.length(); length < 6; length++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    public static void runDelayed(Context context, int i) {
        // A Handler built without a Looper binds to the calling thread's Looper, so this must run
        // on a thread that has one. The delay i is in milliseconds.
        new Handler().postDelayed(new ContextRunnable(context, 3), i);
    }

    public static void requestPermissions(Context mContext) {
        if (Build.VERSION.SDK_INT >= 33) {
            // onSameThread makes Dexter deliver the listener callbacks on the calling thread.
            Dexter.withContext(mContext).withPermissions("android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS", "android.permission.ACCESS_MEDIA_LOCATION", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA").withListener(new PermissionListener(0)).withErrorListener(new PermissionErrorListener(mContext, 1)).onSameThread().check();
            // Returning here ensures that only one of the two requests is issued.
            return;
        }
        Dexter.withContext(mContext).withPermissions("android.permission.READ_PHONE_STATE", "android.permission.PROCESS_OUTGOING_CALLS", "android.permission.SEND_SMS", "android.permission.READ_CALL_LOG", "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.BLUETOOTH").withListener(new PermissionListener(1)).withErrorListener(new PermissionErrorListener(mContext, 2)).onSameThread().check();
    }
}
