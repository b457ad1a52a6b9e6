/*
 * Opens the user and company main screens under Robolectric and checks what they do on start. The
 * subscription check either keeps the screen or sends the user to a payment page and closes it.
 * The tests also cover the push-token upload, the update prompt read from remote config, and the
 * navigation drawers. setUp resets StandIn, clears the firebase.remoteconfig property and rebuilds
 * the SessionHelper singleton, so no earlier config or session leaks in. Delayed work is run by
 * advancing the main looper with idle. The last test calls the messaging service directly to turn
 * data messages into notifications and a local broadcast.
 */
package in.weltatia.app.bulksms;

import static in.weltatia.app.bulksms.LoginJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.services.KhanFCM_Service;
import in.weltatia.app.bulksms.ui.company.CompanyHomeFragment;
import in.weltatia.app.bulksms.ui.company.CompanyServicesFragment;
import in.weltatia.app.bulksms.ui.company.CompanySettingFragment;
import in.weltatia.app.bulksms.ui.company.SubscriberListFragment;
import in.weltatia.app.bulksms.ui.user.UserAboutMeFragment;
import in.weltatia.app.bulksms.ui.user.UserFeedbackFragment;
import in.weltatia.app.bulksms.ui.user.UserHomeFragment;
import in.weltatia.app.bulksms.ui.user.UserProductsFragment;
import in.weltatia.app.bulksms.ui.user.UserSettingFragment;

/** What the two main screens do when they open (subscription, update prompt, push token) and push notifications. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreensTest {

    @Before
    public void setUp() {
        StandIn.reset();
        // The update test points this property at a properties file; clearing it keeps the other
        // tests on the default config.
        System.clearProperty("firebase.remoteconfig");
        SessionHelper.instance = null;
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static UserMainActivity openUserMain() {
        // The session is saved before the build, since the main screen reads it during setup.
        SessionHelper.saveUser(new UserLoginData_M(1, "ravi", "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", ""));
        return Robolectric.buildActivity(UserMainActivity.class).setup().get();
    }

    static void idle(int millis) {
        // Advances the main looper's clock, running everything posted with a delay up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void anExpiredSubscriptionOpensThePaymentPageAndClosesTheScreen() {
        UserMainActivity main = openUserMain();
        // The subscription check shows its progress dialog as soon as the screen opens.
        assertTrue(ShadowDialog.getShownDialogs().contains(main.progressDialog));
        // Without markPaid the user counts as expired: a toast, then a view intent for the payment
        // page.
        StandIn.await(() -> ShadowToast.showedToast("Subscription Expired"));
        assertEquals("https://payments.example/l/subscribe", started(Intent.ACTION_VIEW).getDataString());
        assertFalse(main.progressDialog.isShowing());
        idle(2000);
        // The screen closes only after a posted delay of no more than 2000 ms.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPaidSubscriptionKeepsTheScreenAndItsHeader() {
        // Marking the user paid lets the check pass, so even after 3000 ms the screen stays open
        // and no view intent was sent.
        StandIn.markPaid("ravi");
        UserMainActivity main = openUserMain();
        StandIn.await(() -> !main.progressDialog.isShowing());
        idle(3000);
        assertFalse(main.isFinishing());
        assertNull(started(Intent.ACTION_VIEW));
        TextView name = main.findViewById(R.id.eUserName);
        assertEquals("RAVI KUMAR", name.getText().toString());
        // The toolbar's tutorial link (ClickDispatcher kind 4).
        main.findViewById(R.id.iHelpVideo).performClick();
        assertEquals("https://backend.example//android/bulk-sms-guide", started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void pushTokensReachTheServerFromBothScreens() {
        StandIn.markPaid("ravi");
        // The token is read up front, and both screens must send this same value.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        openUserMain();
        // The upload is posted with a delay, so time is moved on before waiting for the tokens
        // row.
        idle(2000);
        StandIn.await(() -> StandIn.row("tokens", "user_id", "ravi") != null);
        assertEquals(token, StandIn.row("tokens", "user_id", "ravi").optString("fcm_token"));

        SessionHelper.saveUser(new UserLoginData_M(2, "admin", "WELTATIA ADMIN", "9876500000", "pictures/user.png", "WEL01", "A", ""));
        CompanyMainActivity company = Robolectric.buildActivity(CompanyMainActivity.class).setup().get();
        idle(2000);
        StandIn.await(() -> StandIn.row("tokens", "user_id", "admin") != null);
        // The company screen also keeps the token in its own field.
        assertEquals(token, company.token);
        assertEquals(token, StandIn.row("tokens", "user_id", "admin").optString("fcm_token"));
        // Opening the screens logs a select_content analytics event as the first FirebaseAnalytics
        // line.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("select_content"));
    }

    @Test
    public void theCompanyDrawerShowsItsFourScreens() {
        SessionHelper.saveUser(new UserLoginData_M(2, "admin", "WELTATIA ADMIN", "9876500000", "pictures/user.png", "WEL01", "A", ""));
        CompanyMainActivity company = Robolectric.buildActivity(CompanyMainActivity.class).setup().get();
        NavigationView drawer = company.findViewById(R.id.admin_nav_view);
        Fragment host = company.getSupportFragmentManager().findFragmentById(R.id.admin_nav_host_fragment);
        // Menu items and expected fragments are paired by index.
        int[] items = {R.id.nav_mb, R.id.nav_mc, R.id.nav_md, R.id.nav_ma};
        Class<?>[] screens = {CompanyServicesFragment.class, CompanySettingFragment.class, SubscriberListFragment.class, CompanyHomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // Navigation settles within 500 ms of looper time; the host's primary navigation
            // fragment is the one on screen.
            idle(500);
            assertEquals(screens[i], host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        }
        // The drawer header shows the saved user's full name.
        assertEquals("WELTATIA ADMIN", ((TextView) drawer.getHeaderView(0).findViewById(R.id.eUserName)).getText().toString());
    }

    @Test
    public void theUserDrawerOpensItsFiveScreensWithTheirData() {
        StandIn.markPaid("ravi");
        UserMainActivity main = openUserMain();
        NavigationView drawer = main.findViewById(R.id.user_nav_view);
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.user_nav_host_fragment);
        // The user drawer starts on the home fragment.
        assertEquals(UserHomeFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());

        drawer.getMenu().performIdentifierAction(R.id.nav_user_products, 0);
        idle(500);
        UserProductsFragment products = (UserProductsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Products load in full: one item per row of the products table.
        StandIn.await(() -> products.items.size() == StandIn.state("products").length());

        drawer.getMenu().performIdentifierAction(R.id.nav_user_feedback, 0);
        idle(500);
        UserFeedbackFragment feedback = (UserFeedbackFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        StandIn.await(() -> feedback.items.size() > 0);

        drawer.getMenu().performIdentifierAction(R.id.nav_user_about_me, 0);
        idle(500);
        UserAboutMeFragment aboutMe = (UserAboutMeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // About-me shows exactly one item.
        StandIn.await(() -> aboutMe.items.size() == 1);

        drawer.getMenu().performIdentifierAction(R.id.nav_user_setting, 0);
        idle(500);
        assertEquals(UserSettingFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }

    /**
     * Writes a properties file with the given version_code and a store_url, and points
     * firebase.remoteconfig at it before opening a paid user's main screen.
     */
    static UserMainActivity openWithRemoteVersion(String version) throws Exception {
        File values = File.createTempFile("remoteconfig", ".properties");
        Files.writeString(values.toPath(), "version_code=" + version + "\nstore_url=https://shop.example/app\n");
        System.setProperty("firebase.remoteconfig", values.getPath());
        StandIn.markPaid("ravi");
        UserMainActivity main = openUserMain();
        // The short idle lets the config be read and any prompt be built.
        idle(100);
        return main;
    }

    @Test
    public void aNewerVersionAsksForTheUpdate() throws Exception {
        // A remote version of 16 matches the installed one, so no prompt is built and versionText
        // stays null.
        assertNull(openWithRemoteVersion("16").versionText);

        UserMainActivity main = openWithRemoteVersion("17");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The prompt uses a custom layout, and versionText is its u3 view.
        assertEquals(main.versionText, dialog.findViewById(R.id.u3));
        assertEquals("Current App v16 | Latest App v17", main.versionText.getText().toString());
        // Update opens the store_url from the config; Later below only dismisses the dialog.
        main.updateButton.performClick();
        assertEquals("https://shop.example/app", started(Intent.ACTION_VIEW).getDataString());
        main.laterButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushMessagesBecomeNotifications() {
        List<String> titles = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // Collects the title of every RECIVED_MESSAGE broadcast, so the test can check that the
        // service announces each message inside the app.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                titles.add(intent.getStringExtra("title"));
            }
        }, new IntentFilter("RECIVED_MESSAGE"));
        KhanFCM_Service service = Robolectric.buildService(KhanFCM_Service.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // The payload is a JSON string under the data key; an image value of the text "null" means
        // no picture.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("data",
                "{\"title\":\"Shop\",\"message\":\"Sale today\",\"image\":\"null\"}").build());
        // A message without an image is posted under notification id 100.
        Notification text = shadowOf(manager).getNotification(100);
        assertEquals("New Message From : Shop", text.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sale today", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("My_Notification", text.getChannelId());
        // The sound the helper names by number (from SDK 26 the channel carries the sound instead).
        assertEquals("in.weltatia.app.bulksms:raw/notification_sound", app.getResources().getResourceName(2131886082));
        // Tapping the notification opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(text.contentIntent).getSavedIntent().getComponent().getClassName());
        // The local broadcast is delivered on the main looper, so the looper is idled before the
        // titles are checked.
        idle(100);
        assertEquals(List.of("Shop"), titles);

        service.onMessageReceived(new RemoteMessage.Builder("app").addData("data",
                "{\"title\":\"Offers\",\"message\":\"New stock\",\"image\":\"https://service.example/api/v1/pictures/user.png\"}").build());
        // With an image the notification is still posted at once, under id 200, and the picture is
        // added later, which the wait covers.
        assertNotNull(shadowOf(manager).getNotification(200));
        StandIn.await(() -> shadowOf(manager).getNotification(200).extras.get(Notification.EXTRA_PICTURE) != null);
        assertEquals("New Message From : Offers", shadowOf(manager).getNotification(200).extras.getString(Notification.EXTRA_TITLE));
    }
}
