/*
 * Stand-in for ImageBadgeView of the image-support library (ru.nikartm.support, not served): an
 * image with a red count badge drawn at its top right corner; no badge while the value is 0.
 */
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageBadgeView extends AppCompatImageView {

    private int badgeValue;
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Badge colours, text style and the 99+ cap are fixed in this stub, while the library's
        // view sets them from its badge attributes and setters.
        circle.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setFakeBoldText(true);
    }

    public ImageBadgeView setBadgeValue(int badgeValue) {
        this.badgeValue = badgeValue;
        invalidate();
        return this;
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeValue > 0) {
            float radius = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() - radius;
            text.setTextSize(radius * 1.2f);
            canvas.drawCircle(cx, radius, radius, circle);
            canvas.drawText(badgeValue > 99 ? "99+" : String.valueOf(badgeValue), cx, radius - (text.descent() + text.ascent()) / 2, text);
        }
    }
}
