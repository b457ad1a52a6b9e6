package in.weltatia.app.bulksms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tests' side of the stand-in server (its /control/ calls, which the app never makes), and
 * waiting for the app's network answers on the main looper.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Puts the server's state back to its seed data. */
    public static void reset() {
        call("reset");
    }

    /** Marks the user paid: the only way the subscription check answers that it is in force. */
    public static void markPaid(String username) {
        call("paid?user=" + username);
    }

    /** The rows of one table of the server's state. */
    public static JSONArray state(String table) {
        try {
            // The whole response body must parse as a JSON array; any other body, or a failed
            // call, ends the test here.
            return new JSONArray(call("state?table=" + table));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first row of the table whose field has the value, or null. */
    public static JSONObject row(String table, String field, String value) {
        JSONArray rows = state(table);
        for (int i = 0; i < rows.length(); i++) {
            // value must not be null, since equals is called on it; rows are scanned in the
            // server's order and the first match wins.
            if (value.equals(rows.optJSONObject(i).optString(field))) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }

    static String call(String path) {
        try {
            // Paths and query values are appended exactly as given, with no URL encoding, so a
            // username or table name containing & or spaces reaches the server as written.
            HttpURLConnection c = (HttpURLConnection) new URL("https://service.example/control/" + path).openConnection();
            c.setRequestMethod("POST");
            // An error status makes getInputStream throw, which the catch below reports with the
            // server's name; a success body is read whole and decoded as UTF-8.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError("stand-in server: " + e, e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass runs main-looper work due in the next 10 ms, then sleeps 10 ms of real
            // time so a background thread can finish its network call and post its result;
            // checking every 10 ms gives about a thousand passes before the deadline.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what is still queued once the condition holds, such as UI updates posted with the
        // same answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, File file) {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080 by 1920 here, so every
        // screenshot has that size whatever the test's display settings are.
        int w = 1080;
        int h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // file needs a parent path; mkdirs creates any missing folders and changes nothing when
        // they already exist.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
