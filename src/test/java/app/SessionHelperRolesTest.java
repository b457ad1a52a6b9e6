/*
 * Robolectric tests for SessionHelper, a class that carries many unrelated helper roles: writing a
 * ByteBuffer to a file, a lifecycle that starts listeners at once, pointing media readers at a
 * file descriptor, card padding from elevation, navigator and resource names, line paths,
 * lifecycle event dispatch and an empty keyframe wrapper. One helper instance and the application
 * context serve every test.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.media.*;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.*;
import androidx.navigation.ActivityNavigator;
import org.robolectric.*;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.manager.LifecycleListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.support.CardViewDelegate;
import app.support.RoundRectDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The library roles R8 merged into SessionHelper. */
@RunWith(RobolectricTestRunner.class)
public class SessionHelperRolesTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SessionHelper helper = new SessionHelper();

    @Test
    public void bufferIsWrittenToAFileAndAnIoErrorGivesFalse() throws Exception {
        File file = new File(ctx.getCacheDir(), "buffer.bin");
        // encode writes the buffer's bytes unchanged, read back here as the same text.
        assertTrue(helper.encode(ByteBuffer.wrap("receipt".getBytes(StandardCharsets.UTF_8)), file, new Options()));
        assertEquals("receipt", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The parent directories do not exist, and encode reports the failed write by returning
        // false instead of throwing.
        File unreachable = new File(new File(ctx.getCacheDir(), "no/such/dir"), "x.bin");
        assertFalse(helper.encode(ByteBuffer.wrap(new byte[] {1}), unreachable, new Options()));
    }

    @Test
    public void lifecycleStartsAListenerAtOnceAndVersionsAreLookedUp() {
        int[] started = {0};
        // addListener calls onStart on the spot, so started is 1 right after registering.
        helper.addListener(new LifecycleListener() {
            public void onStart() {
                started[0]++;
            }

            public void onStop() {
            }

            public void onDestroy() {
            }
        });
        assertEquals(1, started[0]);
        assertEquals(0, helper.zza(ctx, "com.google.android.gms.measurement.dynamite"));
        assertEquals(0, helper.zzb(ctx, "com.google.android.gms.measurement.dynamite", false));
    }

    @Test
    public void mediaSourcesComeFromTheFileDescriptor() throws Exception {
        File video = new File(ctx.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {0, 1, 2});
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(video, ParcelFileDescriptor.MODE_READ_ONLY);
        // The shadows key their data by this data source, so metadata and tracks are found only
        // through the same descriptor handed to the helper.
        DataSource source = DataSource.toDataSource(pfd.getFileDescriptor());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1200");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        helper.initializeRetriever(retriever, pfd);
        assertEquals("1200", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[] {5});
        MediaExtractor extractor = new MediaExtractor();
        helper.initializeExtractor(extractor, pfd);
        assertEquals(1, extractor.getTrackCount());
    }

    @Test
    public void cardPaddingFollowsCompatPadding() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardView card = new CardView(activity);
        RoundRectDrawable background = new RoundRectDrawable(ColorStateList.valueOf(Color.WHITE), 8f);
        CardViewDelegate delegate = new CardViewDelegate(card, background);
        card.setUseCompatPadding(true);
        helper.setMaxElevation(delegate, 6f);
        // The drawable's padding takes the elevation 6, and it is inset only while the card uses
        // compat padding.
        assertEquals(6f, background.padding, 0f);
        assertTrue(background.insetForPadding);
        // Radius 8 and elevation 6 give these bounds: 6 + (1 − cos 45°)·8 ≈ 8.34 rounds up to 9 at
        // the sides, and 1.5·6 + 2.34 ≈ 11.34 rounds up to 12 at top and bottom.
        assertEquals(new Rect(9, 12, 9, 12), delegate.shadowBounds);
        card.setUseCompatPadding(false);
        helper.setMaxElevation(delegate, 6f);
        // Without compat padding the inset is dropped and the shadow bounds collapse to zero.
        assertFalse(background.insetForPadding);
        assertEquals(new Rect(0, 0, 0, 0), delegate.shadowBounds);
    }

    @Test
    public void navigatorNamesResourceNamesAndPaths() {
        // The name comes from the class's @Navigator.Name annotation, and after one lookup it is
        // held in NavigatorNames.names.
        assertEquals("activity", SessionHelper.getNavigatorName(ActivityNavigator.class));
        assertEquals("activity", NavigatorNames.names.get(ActivityNavigator.class));
        try {
            // String has no such annotation, so the lookup throws with the simple class name in
            // the message.
            SessionHelper.getNavigatorName(String.class);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("No @Navigator.Name annotation found for String", e.getMessage());
        }
        // An id with no resource behind it comes back as its decimal digits; a real one as
        // package:type/entry.
        assertEquals("16777215", SessionHelper.getResourceName2(ctx, 16777215));
        assertEquals("android:string/ok", SessionHelper.getResourceName2(ctx, android.R.string.ok));
        assertEquals(String.valueOf(0x7f7f7f7f), SessionHelper.getResourceName2(ctx, 0x7f7f7f7f));
        RectF bounds = new RectF();
        // The path runs from (2, 3) to (10, 7), so its exact bounds are the rectangle those two
        // points span.
        Path line = SessionHelper.createLinePath(2f, 3f, 10f, 7f);
        line.computeBounds(bounds, true);
        assertEquals(new RectF(2f, 3f, 10f, 7f), bounds);
    }

    @Test
    public void lifecycleEventsReachTheRegistry() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The event moves a created activity's lifecycle straight to STARTED.
        SessionHelper.handleLifecycleEvent(activity, Lifecycle.Event.ON_START);
        assertEquals(Lifecycle.State.STARTED, activity.getLifecycle().getCurrentState());
        // After setup the registry of OwnerActivity is RESUMED, driven by the report fragment that
        // initLifecycleFragment added to the framework fragment manager under its tag.
        OwnerActivity owner = Robolectric.buildActivity(OwnerActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, owner.registry.getCurrentState());
        assertNotNull(owner.getFragmentManager().findFragmentByTag(
                "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"));
    }

    @Test
    public void emptyKeyframeWrapper() {
        // With no keyframes the wrapper reports empty, end progress 1, start delay 0 and no value
        // change at any progress, and asking for a current keyframe throws IllegalStateException.
        assertTrue(helper.isEmpty());
        assertEquals(1f, helper.getEndProgress(), 0f);
        assertEquals(0f, helper.getStartDelayProgress(), 0f);
        assertFalse(helper.isValueChanged(0.5f));
        try {
            helper.getCurrentKeyframe();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    /** A plain activity with its own lifecycle registry, wired by initLifecycleFragment. */
    public static class OwnerActivity extends Activity implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Called in onCreate so the report fragment is in place before setup drives start and
            // resume.
            SessionHelper.initLifecycleFragment(this);
        }
    }
}
