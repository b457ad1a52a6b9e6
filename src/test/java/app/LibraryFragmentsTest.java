/*
 * Robolectric tests for helper classes under app: a caching provider, a request that hands back a
 * builder, a tracker of id and tag pairs that also picks keyframe animations, battery-driven work
 * constraints reported through a coroutine job, and a snackbar with its manager. Timed steps run
 * by advancing the paused main looper through idle, so animations and timeouts are counted in
 * exact milliseconds.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.*;
import androidx.work.Constraints;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.time.Duration;
import java.util.*;

import javax.inject.Provider;

import app.inject.InstanceFactory;
import app.inject.ScopedProvider;
import app.net.Request;
import app.ui.feedback.*;
import app.work.constraints.*;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.net.RequestBuilder;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The library fragments under app/: providers, request, constraints, snackbar. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs every main-looper task due within the next ms milliseconds of test time; the snackbar
     * and constraint tests see their updates only after this.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void providersCacheOnceAndRefuseRecursiveDifferentResults() {
        assertSame(ctx, new InstanceFactory(ctx).get());
        int[] calls = {0};
        Provider cached = ScopedProvider.of(() -> {
            calls[0]++;
            return null;
        });
        // A null result still counts as cached: the second get must not call the factory again, so
        // calls stays at 1.
        assertNull(cached.get());
        assertNull(cached.get());
        assertEquals(1, calls[0]);
        // A recursive call that returns a different result is refused.
        Provider[] self = new Provider[1];
        // Trace: calls is 1 here, so the outer get sees 1, bumps it to 2 and recurses. The inner
        // get sees 2 and caches "inner"; the outer call then holds "outerinner", a different
        // result, so it throws.
        self[0] = ScopedProvider.of(() -> calls[0]++ == 1 ? "outer" + self[0].get() : "inner");
        try {
            self[0].get();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("invoked recursively"));
        }
    }

    @Test
    public void requestSnapshotHandsBackAnIndependentBuilder() {
        RequestBuilder builder = new RequestBuilder();
        builder.a = HttpUrl.get("https://api.example/api/v1/x.php");
        builder.b = "POST";
        builder.c.add("X-Key", "1");
        builder.e_3 = new LinkedHashMap(Collections.singletonMap(String.class, "tag"));
        Request request = new Request(builder);
        RequestBuilder copy = request.a();
        assertEquals("POST " + request.url + " 1", copy.b + " " + copy.a + " " + copy.c.get("X-Key"));
        // Adding to the copy's e_3 map must leave the request's tags at one entry, so the two maps
        // are separate objects.
        copy.e_3.put(Integer.class, 5);
        assertEquals(1, request.tags.size());
        // toString lists method, url and tags in that order; the tag key prints through
        // Class.toString, hence "class java.lang.String".
        assertEquals("Request{method=POST, url=https://api.example/api/v1/x.php, tags={class java.lang.String=tag}}",
                request.toString());
    }

    @Test
    public void trackerKeepsIdTagPairsAndPicksKeyframeAnimations() {
        ConstraintsTracker tracker = new ConstraintsTracker(3);
        tracker.add("A1", " first ");
        tracker.add("b2", "x");
        // Ids match without regard to case: after removing "a1" neither A1 nor a1 is left, only
        // the b2 pair.
        tracker.add("a1", "y");
        tracker.removeWorkSpec("a1");
        assertEquals(Arrays.asList("b2", "x"), tracker.entries);
        tracker.replace("B2", " z ");
        assertEquals(Arrays.asList("B2", "z"), tracker.entries);
        try {
            // An empty id is refused with IllegalArgumentException before anything changes, so the
            // last pair is still there.
            tracker.replace("", "v");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(Arrays.asList("B2", "z"), tracker.entries);
        }
        // The merged keyframe role: a static first keyframe picks the point animation.
        List statics = Collections.singletonList(new Keyframe<>(new PointF(1, 2)));
        ConstraintsTracker still = new ConstraintsTracker(0, statics);
        assertTrue(still.createAnimation() instanceof PointKeyframeAnimation && still.isStatic());
        assertSame(statics, still.getKeyframes());
        // A keyframe with different start and end points and an interpolator is not static, so the
        // path animation is chosen instead.
        ConstraintsTracker path = new ConstraintsTracker(0, Collections.singletonList(new Keyframe<>(null,
                new PointF(0, 0), new PointF(5, 5), new android.view.animation.LinearInterpolator(), 0f, 1f)));
        assertTrue(path.createAnimation() instanceof PathKeyframeAnimation && !path.isStatic());
    }

    @Test
    public void constraintsFollowTheBatteryAndReachTheListener() {
        Trackers trackers = new Trackers(ctx, new WorkManagerTaskExecutor(Runnable::run));
        ConstraintsTracker tracker = new ConstraintsTracker(trackers);
        WorkSpec plain = new WorkSpec("w1", "app.Worker");
        // Default constraints have nothing to wait for and pass; requiring charging fails because
        // the device is not charging when the test starts.
        assertTrue(tracker.checkConstraints(plain));
        WorkSpec charging = new WorkSpec("w2", "app.Worker");
        charging.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        assertFalse(tracker.checkConstraints(charging));
        assertEquals("BatteryChargingController", SimpleNameFunction.INSTANCE.invoke(
                new BatteryChargingController(trackers.getBatteryChargingTracker())));

        List<ConstraintsState> states = new ArrayList<>();
        // The listener records each state the job reports for the charging spec; the first, seen
        // after idling, must be not met.
        Job job = ConstraintTrackerHelper.observeConstraints(tracker, charging, Dispatchers.getUnconfined(),
                (spec, state) -> states.add(state));
        idle(10);
        assertTrue(states.get(0) instanceof ConstraintsState.ConstraintsNotMet);
        ctx.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        idle(10);
        assertSame(ConstraintsState.ConstraintsMet.INSTANCE, states.get(states.size() - 1));
        job.cancel(null);
        // After cancel the job reports nothing more, so a discharging broadcast leaves the count
        // recorded here unchanged.
        int seen = states.size();
        ctx.sendBroadcast(new Intent(BatteryManager.ACTION_DISCHARGING));
        idle(10);
        assertEquals(seen, states.size());
    }

    private static CustomSnackbar snackbar() {
        // A set-up activity gives a real content view as parent for the inflated snackbar layout,
        // passed as both last arguments.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        SnackbarContentLayout content = (SnackbarContentLayout) LayoutInflater.from(activity).inflate(
                com.google.android.material.R.layout.design_layout_snackbar_include, parent, false);
        return new CustomSnackbar(activity, parent, content, content);
    }

    @Test
    public void snackbarActionRunsThenDismissesTheBar() {
        CustomSnackbar bar = snackbar();
        List<Integer> events = new ArrayList<>();
        bar.addCallback(new BaseTransientBottomBar.BaseCallback<CustomSnackbar>() {
            @Override
            public void onDismissed(CustomSnackbar b, int event) {
                events.add(event);
            }
        });
        // LENGTH_INDEFINITE sets no timeout, so only the action can dismiss the bar; idling 1000
        // ms lets the show animation finish so isShown holds.
        bar.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE).show();
        idle(1000);
        assertTrue(bar.isShown());
        boolean[] ran = {false};
        // Built with 0 and a listener, ClickDispatcher runs the listener and then dismisses the
        // bar, recorded once as DISMISS_EVENT_ACTION.
        new ClickDispatcher(bar, 0, (android.view.View.OnClickListener) v -> ran[0] = true).onClick(bar.getView());
        idle(1000);
        assertTrue(ran[0]);
        assertFalse(bar.isShown());
        assertEquals(Collections.singletonList(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION), events);
    }

    @Test
    public void snackbarManagerShowsDismissesAndTimesOut() {
        CustomSnackbar bar = snackbar();
        SnackbarManager manager = new SnackbarManager();
        ContentViewHolder holder = new ContentViewHolder(bar);
        SnackbarRecord record = new SnackbarRecord(-2, holder);
        // Setting next by hand and calling showNext moves the record into current, clears next and
        // attaches the bar's view to a parent.
        manager.next = record;
        manager.showNext();
        idle(1000);
        assertSame(record, manager.current);
        assertNull(manager.next);
        assertNotNull(bar.getView().getParent());
        manager.scheduleTimeout(record);
        assertFalse(manager.handler.hasMessages(0, record));
        // Duration -2 posted no timeout; with -1 one is posted, then pauseTimeout removes it and
        // marks the record paused, and restoreTimeout clears the flag and posts it again.
        record.duration = -1;
        manager.scheduleTimeout(record);
        manager.pauseTimeout(holder);
        assertTrue(record.paused);
        assertFalse(manager.handler.hasMessages(0, record));
        manager.restoreTimeout(holder);
        assertFalse(record.paused);
        // After restore the message is still pending at 1499 ms and fires within the next second,
        // so the bar's view leaves its parent.
        idle(1499);
        assertTrue(manager.handler.hasMessages(0, record));
        idle(1000);
        assertFalse(manager.handler.hasMessages(0, record));
        assertNull(bar.getView().getParent());
        record.duration = 0;
        // Duration 0 waits longer: the message is pending at 2749 ms and fires one millisecond
        // later, at 2750.
        manager.scheduleTimeout(record);
        idle(2749);
        assertTrue(manager.handler.hasMessages(0, record));
        idle(1);
        assertFalse(manager.handler.hasMessages(0, record));
        // Records with a null holder go nowhere: one is not dismissed, and as next it does not
        // become current.
        assertFalse(manager.dispatchDismiss(new SnackbarRecord(0, null), 1));
        manager.next = new SnackbarRecord(0, null);
        manager.showNext();
        assertNull(manager.current);
    }
}
