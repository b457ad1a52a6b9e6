/*
 * Draws a filled circle behind the normal text: onDraw paints the circle first and then lets the
 * TextView draw on top of it. Until setSolidColor runs, the paint keeps its default colour.
 */
package in.weltatia.app.bulksms.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn on a filled circle; the circle's colour is set with setSolidColor.
 */
public class CircularTextView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The circle's colour as "#RRGGBB" (or "#AARRGGBB"). */
    public void setSolidColor(String color) {
        circlePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shorter side sets the radius so the circle fits the view: a 120 by 80 view gets
        // radius 40, centred at (60, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
