package app;

import androidx.core.app.NotificationCompat.BigPictureStyle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that puts the loaded bitmap into the helper's current style builder.
 */
public final class LargeIconTarget extends CustomTarget<Bitmap> {
    public final NotificationHelper helper;

    public LargeIconTarget(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    /**
     * Reads helper.builder when the bitmap arrives, so a newer show call redirects a pending load;
     * then posts the picture notification again, now with the picture.
     */
    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        BigPictureStyle builder = this.helper.builder;
        builder.bigPicture(bitmap);
        NotificationManagerCompat.from(helper.context).notify(200, helper.notification.build());
    }
}
