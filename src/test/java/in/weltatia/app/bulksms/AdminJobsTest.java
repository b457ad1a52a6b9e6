/*
 * Drives the admin side through Robolectric against the StandIn server state. Each test first
 * resets that state and saves an admin session. The main test follows a subscriber from the list
 * row reached through the drawer, into UpdateSubscriptionActivity, through a password reset and an
 * expiry change, and back to the list. The other two tests build the update screen straight from
 * an intent: one checks how a stored expiry is formatted, and one checks what happens when the
 * reset fails. The reset checks rely on the default SmsManager's shadow, which records the last
 * text sent.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import app.ui.SubscriberViewHolder;
import in.weltatia.app.bulksms.modal.GetSubscriberListM;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.ui.company.SubscriberListFragment;

/** The subscriber list, a subscriber's password reset and expiry date, and their rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdminJobsTest {

    /**
     * Application shared by the session set-up, the started-activity checks and the intents built
     * by hand in the later tests.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Server state is reset before the session is saved, so every test sees the same rows,
        // including ravi with mobile 9876500001 and expiry 2027-01-01 10:00:00 that the assertions
        // expect.
        StandIn.reset();
        SessionHelper.getInstance(app);
        // The session is bound to the application before the user is saved; the last argument is
        // the message template, left empty for this admin.
        SessionHelper.saveUser(new UserLoginData_M(2, "admin", "WELTATIA ADMIN", "9876500000", "pictures/user.png", "WEL01", "A", ""));
    }

    static ShadowSmsManager sms() {
        // Shadow of the default SmsManager; the reset checks read its last sent text message and
        // clear it between steps.
        return shadowOf(SmsManager.getDefault());
    }

    static void shot(android.app.Activity activity, String name) {
        // Screenshots go to admin-shots under the JVM temp folder, one file per step name.
        StandIn.screenshot(activity, new File(System.getProperty("java.io.tmpdir"), "admin-shots/" + name + ".png"));
    }

    /** The laid-out row of the subscriber with that user name. */
    static SubscriberViewHolder rowOf(SubscriberListFragment list, String username) {
        RecyclerView rv = list.subscriberList;
        // A 1080x1920 measure and layout pass makes the RecyclerView bind holders for the rows
        // that fit; findViewHolderForAdapterPosition returns null for a row that was not laid out,
        // so a subscriber beyond the first screen comes back as null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.subscribers.size(); i++) {
            if (((GetSubscriberListM) list.subscribers.get(i)).getSubUserName().equals(username)) {
                // The adapter position is the index in the fragment's subscribers list, which
                // holds GetSubscriberListM items, hence the cast.
                return (SubscriberViewHolder) rv.findViewHolderForAdapterPosition(i);
            }
        }
        // An unknown user name fails the test here rather than yielding a null holder.
        throw new AssertionError("no row for " + username);
    }

    @Test
    public void subscriberPasswordResetAndExpiryFromTheList() {
        ActivityController<CompanyMainActivity> company = Robolectric.buildActivity(CompanyMainActivity.class).setup();
        // The drawer's Subscribers entry.
        NavigationView drawer = company.get().findViewById(R.id.admin_nav_view);
        // Selecting the Subscribers entry is what navigates the nav host; idling the main looper
        // lets the fragment transaction run before the host is looked up.
        drawer.getMenu().performIdentifierAction(R.id.nav_md, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = company.get().getSupportFragmentManager().findFragmentById(R.id.admin_nav_host_fragment);
        // The list fragment is the nav host's primary navigation fragment, not the host itself.
        SubscriberListFragment list = (SubscriberListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The loading animation is gone once the list has loaded, so the rows can be read after
        // this wait.
        StandIn.await(() -> list.loadingAnimation.getVisibility() == View.GONE);
        SubscriberViewHolder row = rowOf(list, "ravi");
        assertEquals("RAVI KUMAR", row.fullNameView.getText().toString());
        assertEquals("9876500001", row.mobileView.getText().toString());
        assertEquals("Expiry : 2027-01-01 10:00:00", row.outDtView.getText().toString());
        shot(company.get(), "subscriber-list");

        // Older started intents are cleared so the next one read is the one from the update-date
        // click.
        shadowOf(app).clearNextStartedActivities();
        row.itemView.findViewById(R.id.sUpdateDate).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateSubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        // The update screen is built from the intent the row click started, so it sees exactly the
        // extras the list put in it.
        UpdateSubscriptionActivity update = Robolectric.buildActivity(UpdateSubscriptionActivity.class, intent).setup().get();
        // The stored 2027-01-01 10:00:00 is shown reformatted as 01-Jan-2027, 10:00 AM behind the
        // Expired label.
        assertEquals("Expired : 01-Jan-2027, 10:00 AM", update.expiryView.getText().toString());

        // Reset: the new password is ravi's on the server, and goes to his mobile in one SMS.
        String newPass = update.apiToken;
        // newPass is read before the click, so the token the screen already holds is the password
        // expected on the server and in the SMS.
        update.resetPassButton.performClick();
        StandIn.await(() -> !update.progressDialog.isShowing());
        assertEquals("9876500001", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(sms().getLastSentTextMessageParams().getText().contains("User: ravi Password: " + newPass));
        assertEquals(newPass, StandIn.row("users", "username", "ravi").optString("password"));
        sms().clearLastSentTextMessageParams();
        // After the first SMS is cleared, three more idle seconds must send nothing, which shows
        // the reset sends exactly one message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(sms().getLastSentTextMessageParams());

        // Expiry: the date shown is the one stored, 2 s after it is picked; the list then shows it.
        update.datePickerFab.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the pick is 2027-03-05.
        picker.updateDate(2027, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picked day is shown at once with the time set to 23:59:59, before anything is
        // stored.
        assertEquals("2027-03-05 23:59:59", update.expiryView.getText().toString());
        shot(update, "update-subscription");
        // The save starts only after two seconds of idling; the wait on the progress dialog then
        // covers the server call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> !update.progressDialog.isShowing());
        assertEquals("2027-03-05 23:59:59", StandIn.row("users", "username", "ravi").optString("out_date"));
        assertTrue(ShadowToast.showedToast("Subscription Updated !!"));
        update.finish();
        // The list is checked again only after the update screen finishes and the company screen
        // is paused and resumed, and it is awaited because the new date arrives asynchronously.
        company.pause().resume();
        StandIn.await(() -> rowOf(list, "ravi").outDtView.getText().toString().equals("Expiry : 2027-03-05 23:59:59"));
    }

    @Test
    public void expiryAtNoonReadsAsPmAndAnUnreadableOneShowsAsStored() {
        // Each pair is the stored expiry and its expected display: 12:30 reads as 12:30 PM, and a
        // date without a time cannot be reformatted, so it is shown exactly as stored.
        for (String[] expiry : new String[][] {{"2027-01-01 12:30:00", "01-Jan-2027, 12:30 PM"}, {"2027-01-01", "2027-01-01"}}) {
            Intent intent = new Intent(app, UpdateSubscriptionActivity.class).putExtra("AA", "ravi").putExtra("AB", "RAVI KUMAR")
                    .putExtra("AC", expiry[0]).putExtra("AD", "9876500001").putExtra("AE", "pictures/user.png");
            UpdateSubscriptionActivity update = Robolectric.buildActivity(UpdateSubscriptionActivity.class, intent).setup().get();
            assertEquals("Expired : " + expiry[1], update.expiryView.getText().toString());
        }
    }

    @Test
    public void failedResetSendsNoSms() {
        // The user name ghost has no row in the users table, so the reset call fails.
        Intent intent = new Intent(app, UpdateSubscriptionActivity.class).putExtra("AA", "ghost").putExtra("AB", "NO ONE")
                .putExtra("AC", "2027-01-01 10:00:00").putExtra("AD", "9876599999").putExtra("AE", "pictures/user.png");
        UpdateSubscriptionActivity update = Robolectric.buildActivity(UpdateSubscriptionActivity.class, intent).setup().get();
        update.resetPassButton.performClick();
        StandIn.await(() -> !update.progressDialog.isShowing());
        // The failure path sends no SMS at all, and the only sign of it is the toast.
        assertNull(sms().getLastSentTextMessageParams());
        assertTrue(ShadowToast.showedToast("Password Reset Failed !!"));
    }
}
