/*
 * Stand-in for androidx.cardview.widget.RoundRectDrawable (package-private in cardview): the card's
 * rounded background.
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

    public float radius;
    public float padding;
    public boolean insetForPadding = false;
    public boolean insetForRadius = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundRectDrawable(ColorStateList background, float radius) {
        this.radius = radius;
        paint.setColor(background.getDefaultColor());
        updateBounds(null);
    }

    /** Insets the drawn rectangle by the shadow padding when the card asks for it. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            float vInset = RoundRectDrawableWithShadow.calculateVerticalPadding(padding, radius, insetForRadius);
            float hInset = RoundRectDrawableWithShadow.calculateHorizontalPadding(padding, radius, insetForRadius);
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    /**
     * Draws the bounds from the last updateBounds call: with no onBoundsChange here, setBounds
     * alone doesn't move them, unlike cardview's drawable.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * OPAQUE here; cardview's drawable answers TRANSLUCENT.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
