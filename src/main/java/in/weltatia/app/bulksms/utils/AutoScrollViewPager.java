/*
 * Pages through its adapter on a timer. The constructor swaps in a DurationScroller by reflection,
 * and startAutoScroll sets the flag and posts the first message. Each handled message moves one
 * page and posts the next one, so the loop keeps itself going on the main thread.
 */
package in.weltatia.app.bulksms.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.DurationScroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page every interval once startAutoScroll() runs. Its scroller
 * is a DurationScroller: an automatic move takes autoScrollFactor times the normal duration, a
 * swipe swipeScrollFactor times.
 */
public class AutoScrollViewPager extends ViewPager {

    public DurationScroller scroller;
    public double autoScrollFactor = 1.0;
    public double swipeScrollFactor = 1.0;
    public long interval = 1500;
    private boolean isAutoScroll;
    private boolean isCycle;
    // What 0 = scroll to the next page; it only acts once auto scrolling has started.
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && isAutoScroll) {
                // The automatic factor is in force only around scrollOnce, so the smooth scroll it
                // starts runs at that speed, and user swipes find the swipe factor back in place.
                scroller.scaleFactor = autoScrollFactor;
                scrollOnce();
                scroller.scaleFactor = swipeScrollFactor;
                // The next move waits the interval plus the scroller's duration: an interval of
                // 1500 and a duration of 250 give 1750.
                sendScrollMessage(interval + scroller.getDuration());
            }
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager offers no setter for its scroller, so the custom one replaces its private field.
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(context, (Interpolator) interpolatorField.get(null));
            scroller.scaleFactor = swipeScrollFactor;
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // The first wait scales the duration by the swipe factor over the auto factor: with an
        // interval of 1500, a duration of 300 and factors 2.0 and 1.0 it is 1500 + 150 = 1650.
        sendScrollMessage((long) (interval + scroller.getDuration() / autoScrollFactor * swipeScrollFactor));
    }

    private void sendScrollMessage(long delay) {
        // Removing the pending message keeps at most one queued, so calling startAutoScroll again
        // restarts the wait rather than doubling the pace.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    /** Next page; after the last one, back to the first when cycling. */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (isCycle) {
            setCurrentItem(0, true);
        }
    }
}
