/*
 * Starts the activity the manifest marks as MAIN/LAUNCHER, just as the launcher would, and saves a
 * screenshot of its first screen.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would: the activity the manifest declares for MAIN/LAUNCHER,
 * and saves what the screen shows as screen.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launcherScreenShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so the
        // test fails here first.
        assertNotNull(intent);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // The build.dir system property picks the folder, which is target when the property is
        // unset.
        StandIn.screenshot(activity, new File(System.getProperty("build.dir", "target"), "screen.png"));
    }
}
