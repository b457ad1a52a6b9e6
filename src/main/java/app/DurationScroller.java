/*
 * Scroller that scales every startScroll duration by scaleFactor. For example, a 250 ms scroll
 * with scaleFactor 2.0 runs for 500 ms.
 */
package app;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

// Scroller whose scroll durations are multiplied by scaleFactor.
public final class DurationScroller extends Scroller {
    /**
     * Defaults to 0.0, which turns every scroll duration into 0 until it is set.
     */
    public double scaleFactor;

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.scaleFactor));
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
