package app;

import a0.v_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Glide target that puts the loaded bitmap into the helper's current style builder.
 */
public final class LargeIconTarget extends l4.c_2 {
    public final NotificationHelper helper;

    public LargeIconTarget(NotificationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void f(Drawable drawable) {
    }

    /**
     * Reads helper.builder when the bitmap arrives, so a newer show call redirects a pending load.
     */
    @Override
    public final void g(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        v_2 builder = this.helper.builder;
        IconCompat iconCompat = new IconCompat(1);
        iconCompat.b = bitmap;
        builder.e = iconCompat;
    }
}
