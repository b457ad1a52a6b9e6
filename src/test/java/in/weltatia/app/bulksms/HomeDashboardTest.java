/*
 * Opens UserMainActivity for a paid user ravi and inspects the home fragment that its nav host
 * shows first. The first test counts ravi's unread messages in the StandIn state and waits for the
 * bell badge to match them. It then checks that the slider holds one page per slider row, that a
 * tap on a slide opens that slide's link, and that the pager moves on by itself within four
 * seconds. The second test taps each of the ten tiles in turn and checks which activity each one
 * starts.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import app.SessionHelper;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.ui.user.UserHomeFragment;

/** The user's home dashboard, the start of the user main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDashboardTest {

    /**
     * Kept in a field so the screenshot can be taken of the activity that openHome started.
     */
    UserMainActivity main;

    @Before
    public void logIn() {
        StandIn.reset();
        // ravi is marked paid after the reset and before any screen starts, since the reset would
        // undo it.
        StandIn.markPaid("ravi");
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
        SessionHelper.saveUser(new UserLoginData_M(1, "ravi", "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", ""));
    }

    UserHomeFragment openHome() {
        main = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.user_nav_host_fragment);
        // The home fragment is the nav host's primary navigation fragment.
        return (UserHomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void badgeShowsUnreadCountAndSliderFills() {
        UserHomeFragment home = openHome();
        int unread = 0;
        JSONArray messages = StandIn.state("messages");
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            // MessageStatus 1 marks an unread message, and only ravi's messages count toward his
            // badge.
            if (m.optString("UserCode").equals("ravi") && m.optString("MessageStatus").equals("1")) {
                unread++;
            }
        }
        // The seeded data must include at least one unread message, or the badge check would prove
        // nothing.
        assertTrue(unread > 0);
        // unread is changed in the loop, so an effectively final copy is what the lambda captures.
        int expected = unread;
        StandIn.await(() -> home.notifyIconView.getBadgeValue() == expected);

        JSONArray slides = StandIn.state("sliders");
        StandIn.await(() -> home.autoScrollPager.getAdapter() != null);
        // The pager has one page for each row of the sliders table.
        assertEquals(slides.length(), home.autoScrollPager.getAdapter().getCount());
        ImageView first = home.autoScrollPager.getChildAt(0).findViewById(R.id.sliderImage);
        // The first slide's image loads asynchronously, so the screenshot waits until it is drawn.
        StandIn.await(() -> first.getDrawable() != null);
        StandIn.screenshot(main, new File(System.getProperty("java.io.tmpdir"), "admin-shots/home.png"));

        // A tap on a slide opens its page; the pager then moves on by itself.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        home.autoScrollPager.getChildAt(0).performClick();
        Intent open = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The tap opens the first slider row's RefURL with ACTION_VIEW.
        assertEquals(slides.optJSONObject(0).optString("RefURL"), open.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of idle time move the pager from page 0 to page 1 without any touch.
        assertEquals(1, home.autoScrollPager.getCurrentItem());
    }

    @Test
    public void eachTileOpensItsScreen() {
        UserHomeFragment home = openHome();
        // Tiles and screens pair by index: the tile at index i must start the activity at index i.
        int[] tiles = {R.id.mTab1s, R.id.mTab2s, R.id.mTab3s, R.id.mTab4s, R.id.mTab5s, R.id.mTab6s, R.id.mTab7s, R.id.mTab8s, R.id.mTab9s, R.id.mTab10s};
        Class<?>[] screens = {SendBulkSmsActivity.class, ViewContactActivity.class, UpdateMsgActivity.class, BankingAppActivity.class,
                PartyMasterActivity.class, ReportPrintingActivity.class, VideoManagerActivity.class, SettingsActivity.class,
                UpdateUserContactProfileActivity.class, PauseSettingsActivity.class};
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < tiles.length; i++) {
            // Clearing before each tap means getNextStartedActivity returns only the intent of
            // this tile.
            app.clearNextStartedActivities();
            home.getView().findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), app.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
