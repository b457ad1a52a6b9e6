package app;

import a0.j0_2;
import a0.v_2;
import a0.x_2;
import a0.y_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import in.weltatia.app.bulksms.R;

import x3.p_2;

/**
 * Posts the app's notifications; context must be set before either show method runs.
 */
public final class NotificationHelper {
    public v_2 builder;
    public Context context;

    public final void showImageNotification(String title, String msg, String uriString, Intent intent1) {
        Context context2 = this.context;
        // Request code 200 here and 100 in showTextNotification keep the two PendingIntents
        // distinct.
        PendingIntent activity = PendingIntent.getActivity(context2, 200, intent1, 134217728);
        // Notification channels exist only from API 26; creating one that already exists is
        // harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = k0.e_2.a();
            k0.e_2.q(notificationChannel);
            context2.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        v_2 pictureStyle = new v_2();
        // Kept on the field because LargeIconTarget writes the downloaded bitmap into this
        // builder.
        this.builder = pictureStyle;
        pictureStyle.b = x_2.b(title);
        y_2 style = this.builder;
        // Only this copy passes msg through Html.fromHtml; the notification builder below gets msg
        // unconverted.
        style.c = x_2.b(Html.fromHtml(msg).toString());
        style.d = true;
        RequestManager requestManager = Glide.e(context2);
        Context requestContext = requestManager.s;
        Glide glide = requestManager.r;
        RequestBuilder requestBuilder = (RequestBuilder) new RequestBuilder(glide, requestManager, Bitmap.class, requestContext).v(RequestManager.B).A(uriString).d(p_2.a);
        // The target updates this.builder whenever Glide delivers, which may be after the
        // notification is posted.
        requestBuilder.z(new LargeIconTarget(this), requestBuilder);
        Uri.parse("android.resource://" + context2.getPackageName() + "2131886082");
        x_2 notificationBuilder = new x_2(context2, "My_Notification");
        notificationBuilder.e = x_2.b(title);
        notificationBuilder.f = x_2.b(msg);
        notificationBuilder.c(true);
        notificationBuilder.q = "My_Notification";
        notificationBuilder.g = activity;
        notificationBuilder.f(this.builder);
        notificationBuilder.t.icon = R.drawable.main_icon;
        notificationBuilder.d(BitmapFactory.decodeResource(context2.getResources(), R.drawable.main_icon));
        notificationBuilder.k = true;
        notificationBuilder.o = -16711936;
        notificationBuilder.m = true;
        notificationBuilder.e(Uri.parse("android.resource://" + context2.getPackageName() + "2131886082"));
        // Pattern in ms: wait 1000, then vibrate and pause in turn, each for 1000.
        notificationBuilder.t.vibrate = new long[]{1000, 1000, 1000, 1000, 1000};
        notificationBuilder.r = 1;
        notificationBuilder.i = 0;
        Notification a = notificationBuilder.a();
        // Id 200 matches the request code above; text notifications use 100.
        new j0_2(context2).a(200, a);
    }

    /**
     * Same setup as showImageNotification, but without the picture style or the large-icon
     * download.
     */
    public final void showTextNotification(String title, String msg, Intent intent1) {
        Context context2 = this.context;
        PendingIntent activity = PendingIntent.getActivity(context2, 100, intent1, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = k0.e_2.a();
            k0.e_2.q(notificationChannel);
            context2.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        x_2 notificationBuilder = new x_2(context2, "My_Notification");
        notificationBuilder.e = x_2.b(title);
        notificationBuilder.f = x_2.b(msg);
        notificationBuilder.c(true);
        notificationBuilder.q = "My_Notification";
        notificationBuilder.e(Uri.parse("android.resource://" + context2.getPackageName() + "2131886082"));
        notificationBuilder.g = activity;
        notificationBuilder.t.icon = R.drawable.main_icon;
        notificationBuilder.d(BitmapFactory.decodeResource(context2.getResources(), R.drawable.main_icon));
        notificationBuilder.k = true;
        notificationBuilder.o = -16711936;
        notificationBuilder.m = true;
        notificationBuilder.t.vibrate = new long[]{1000, 1000, 1000, 1000, 1000};
        Notification a = notificationBuilder.a();
        new j0_2(context2).a(100, a);
    }
}
