/*
 * Stand-in for androidx.cardview.widget.RoundRectDrawable (package-private in cardview): the card's
 * rounded background. a = radius, e = padding (shadow size), f = inset for padding,
 * g = inset for radius, b(bounds) = updateBounds.
 */
package app.support;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {

    public float a;
    public float e;
    public boolean f = false;
    public boolean g = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundRectDrawable(ColorStateList background, float radius) {
        a = radius;
        paint.setColor(background.getDefaultColor());
        b(null);
    }

    /** Insets the drawn rectangle by the shadow padding when the card asks for it. */
    public void b(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (f) {
            float vInset = RoundRectDrawableWithShadow.b(e, a, g);
            float hInset = RoundRectDrawableWithShadow.a(e, a, g);
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, a, a, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
