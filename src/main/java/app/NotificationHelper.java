/*
 * Posts two kinds of notification on the "My_Notification" channel: a text one under id 200's
 * neighbour id 100, and a picture one under id 200. showImageNotification stores its
 * BigPictureStyle and builder in fields before returning, because LargeIconTarget reads them when
 * Glide delivers the bitmap and reposts id 200 with the picture. The context field must be set
 * before either method runs. Each call recreates the channel on API 26 and higher; creating a
 * channel that already exists leaves it in place.
 */
package app;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationManagerCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.weltatia.app.bulksms.R;

public final class NotificationHelper {
    public BigPictureStyle builder;
    public NotificationCompat.Builder notification;
    public Context context;

    public final void showImageNotification(String title, String msg, String uriString, Intent intent1) {
        Context context2 = this.context;
        // Request code 200 is kept apart from the text notification's 100. With
        // FLAG_UPDATE_CURRENT, a later image notification replaces the extras of the existing
        // PendingIntent. FLAG_IMMUTABLE is required from API 31.
        PendingIntent activity = PendingIntent.getActivity(context2, 200, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the channel's settings decide sound and vibration. The builder's
            // setSound, setVibrate and setPriority apply only below that level.
            NotificationChannel notificationChannel = new NotificationChannel("My_Notification", "Messages", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            context2.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        BigPictureStyle pictureStyle = new BigPictureStyle();
        this.builder = pictureStyle;
        pictureStyle.setBigContentTitle(title);
        BigPictureStyle style = this.builder;
        // Html.fromHtml strips markup for the expanded summary, while the collapsed content text
        // below keeps msg as given.
        style.setSummaryText(Html.fromHtml(msg).toString());
        RequestManager requestManager = Glide.with(context2);
        // DiskCacheStrategy.ALL stores both the original and the transformed image, so repeat
        // loads of the same URI can come from disk.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(uriString).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The target updates this.builder whenever Glide delivers, which may be after the
        // notification is posted; it then posts it again with the picture.
        requestBuilder.into(new LargeIconTarget(this));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context2, "My_Notification");
        this.notification = notificationBuilder;
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setChannelId("My_Notification");
        notificationBuilder.setContentIntent(activity);
        // This is the same style object LargeIconTarget fills in later, so the repost at id 200
        // shows the picture.
        notificationBuilder.setStyle(this.builder);
        notificationBuilder.setSmallIcon(R.drawable.main_icon);
        // The large icon is decoded from resources on every call.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context2.getResources(), R.drawable.main_icon));
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setColor(Color.GREEN);
        notificationBuilder.setColorized(true);
        notificationBuilder.setSound(Uri.parse("android.resource://" + context2.getPackageName() + "/" + R.raw.notification_sound));
        // The pattern alternates off and on durations in milliseconds, starting with a 1000 ms
        // wait.
        notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        Notification a = notificationBuilder.build();
        // Id 200 means a new image notification replaces the previous one but not the text
        // notification.
        NotificationManagerCompat.from(context2).notify(200, a);
    }

    public final void showTextNotification(String title, String msg, Intent intent1) {
        Context context2 = this.context;
        // Request code 100 keeps this PendingIntent separate from the image notification's.
        PendingIntent activity = PendingIntent.getActivity(context2, 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("My_Notification", "Messages", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            context2.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context2, "My_Notification");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setChannelId("My_Notification");
        notificationBuilder.setSound(Uri.parse("android.resource://" + context2.getPackageName() + "/" + R.raw.notification_sound));
        notificationBuilder.setContentIntent(activity);
        notificationBuilder.setSmallIcon(R.drawable.main_icon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context2.getResources(), R.drawable.main_icon));
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setColor(Color.GREEN);
        notificationBuilder.setColorized(true);
        notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        Notification a = notificationBuilder.build();
        // Id 100 means a new text notification replaces the previous text notification only.
        NotificationManagerCompat.from(context2).notify(100, a);
    }
}
