package k0;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the app's push messages (API 26 and up).
 */
public final class e_2 {

    private e_2() {
    }

    public static NotificationChannel a() {
        return new NotificationChannel("My_Notification", "Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void q(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
