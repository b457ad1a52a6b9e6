/*
 * Robolectric tests cover the about-me card fragment, the profile editor, the settings fragment
 * and SettingsActivity. The settings fragment handles the profile picture, address, password and
 * message template; SettingsActivity handles the card link, QR code, expiry countdown and sharing.
 * Before each test FileProvider's static folder cache is cleared, StandIn is reset and the user
 * "ravi" is saved. The picture upload reuses ProductsJobsTest's png, takePhoto and assertServed,
 * and the tests check results both on screen and in the rows StandIn reports.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.ui.user.UserAboutMeFragment;
import in.weltatia.app.bulksms.ui.user.UserSettingFragment;

/** Card profile, user settings, card link and QR, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    /** FileProvider keeps its folder table for the process, while Robolectric gives each test new folders. */
    @Before
    @After
    public void forgetFileProviderFolders() throws Exception {
        // The private static field is reached by reflection; if the library drops or renames it,
        // getDeclaredField throws NoSuchFieldException and every test in the class fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void logIn() {
        // After reset the users row for "ravi" has password "ravi123" and picture
        // "pictures/user.png", and the details row has job title "Proprietor", as the tests below
        // rely on.
        StandIn.reset();
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
        SessionHelper.saveUser(new UserLoginData_M(1, "ravi", "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", ""));
    }

    static void shot(Activity activity, String name) {
        // Screenshots go to profile-shots in the temp folder and are not checked.
        StandIn.screenshot(activity, new File(System.getProperty("java.io.tmpdir"), "profile-shots/" + name + ".png"));
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's views exist when the host is returned.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return host;
    }

    static String cardName(UserAboutMeFragment fragment) {
        // The card list holds exactly one item once the details have loaded.
        StandIn.await(() -> fragment.items.size() == 1);
        View list = fragment.recyclerView;
        // The RecyclerView only creates child 0 during layout, so it is measured and laid out at a
        // fixed size before reading it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.uiFullName)).getText().toString();
    }

    static UpdateUserContactProfileActivity openEditor() {
        UpdateUserContactProfileActivity editor = Robolectric.buildActivity(UpdateUserContactProfileActivity.class).setup().get();
        // A non-empty card name means the editor has filled its fields from the stored details, so
        // the test's edits come after those values.
        StandIn.await(() -> editor.cardNameInput.getText().length() > 0);
        return editor;
    }

    @Test
    public void cardShowsAndEditedDetailsComeBack() {
        UserAboutMeFragment about = new UserAboutMeFragment();
        AppCompatActivity host = host(about);
        // The card name comes from the stored details, not from the name saved in the session.
        assertEquals("Ravi Kumar", cardName(about));
        assertEquals(View.GONE, about.loadingAnimation.getVisibility());
        ImageView photo = about.recyclerView.getChildAt(0).findViewById(R.id.uiPhoto);
        // The photo arrives asynchronously, so the test waits for a drawable before taking the
        // screenshot.
        StandIn.await(() -> photo.getDrawable() != null);
        shot(host, "about-me");

        UpdateUserContactProfileActivity editor = openEditor();
        editor.cardNameInput.setText("Ravi Kumar Verma");
        // An empty Instagram field is allowed and is stored as an empty string.
        editor.instagramInput.setText("");
        shot(editor, "edit-card");
        editor.saveButton.performClick();
        // The editor finishes itself only after a successful save.
        StandIn.await(editor::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Kumar Verma", StandIn.row("details", "UserCode", "ravi").optString("oFullName"));
        assertEquals("", StandIn.row("details", "UserCode", "ravi").optString("oInstaId"));

        // A fresh fragment reloads from the server, proving the edit was stored and not just
        // shown.
        UserAboutMeFragment again = new UserAboutMeFragment();
        host(again);
        assertEquals("Ravi Kumar Verma", cardName(again));
    }

    @Test
    public void profileFormFlagsItsFirstEmptyFieldAndSendsNothing() {
        UpdateUserContactProfileActivity editor = openEditor();
        // A lone space counts as empty, so designation is flagged.
        editor.designationInput.setText(" ");
        editor.aboutMeInput.setText("");
        editor.saveButton.performClick();
        assertEquals("Enter Designation", editor.designationInput.getError().toString());
        // aboutMe is empty too but gets no error, because only the first empty field is flagged
        // and designation comes before it.
        assertEquals(null, editor.aboutMeInput.getError());
        assertFalse(editor.progressDialog.isShowing());
        // Nothing was sent: no progress dialog, and the stored job title is still the reset value.
        assertEquals("Proprietor", StandIn.row("details", "UserCode", "ravi").optString("oJobTitle"));
    }

    @Test
    public void pictureAddressAndTemplateFromSettings() throws Exception {
        UserSettingFragment settings = new UserSettingFragment();
        AppCompatActivity host = host(settings);
        ShadowActivity shadowHost = shadowOf(host);

        // The picture: option dialog, ImagePickerActivity, the camera app's photo, the upload.
        host.findViewById(R.id.uViewProfilePic).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the option dialog takes the camera route.
        options.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toPicker = shadowHost.getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        // The picker's outgoing camera intent carries the EXTRA_OUTPUT Uri that takePhoto writes
        // into.
        Intent toCamera = shadowOf(picker).getNextStartedActivity();
        ProductsJobsTest.takePhoto(picker, toCamera, ProductsJobsTest.png(36, 24, Color.MAGENTA, Color.CYAN));
        // The camera answers with no data, as in ProductsJobsTest.pick.
        shadowOf(picker).receiveResult(toCamera, Activity.RESULT_OK, null);
        shadowHost.receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The users row's picture changes from its reset path only once the upload is stored; the
        // dialog closes after that.
        StandIn.await(() -> !StandIn.row("users", "username", "ravi").optString("picture").equals("pictures/user.png"));
        StandIn.await(() -> !settings.pictureProgressDialog.isShowing());
        assertEquals("Profile Picture Updated", ShadowToast.getTextOfLatestToast());
        // The stored picture is served back at the account's new path (the login's picture).
        ProductsJobsTest.assertServed(StandIn.row("users", "username", "ravi").optString("picture"), 36, 24, Color.MAGENTA, Color.CYAN);
        // The profile image view is visible after the update.
        assertEquals(View.VISIBLE, settings.profileImageView.getVisibility());

        host.findViewById(R.id.uUpdateAddress).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.sAddress)).setText("Kumar Textiles, Main Bazaar");
        shot(host, "settings");
        address.findViewById(R.id.sSaveAddressBtn).performClick();
        // The address is kept locally in the "vcPref" preferences under "vcAddress", not on the
        // server.
        assertEquals("Kumar Textiles, Main Bazaar",
                host.getSharedPreferences("vcPref", Context.MODE_PRIVATE).getString("vcAddress", ""));

        host.findViewById(R.id.uViewMsg).performClick();
        // The template option only opens UpdateMsgActivity.
        assertEquals(UpdateMsgActivity.class.getName(), shadowHost.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordsMustMatchBeforeTheChange() {
        UserSettingFragment settings = new UserSettingFragment();
        host(settings).findViewById(R.id.uViewPass).performClick();
        settings.passwordEditText.setText("ravi456");
        settings.confirmPasswordEditText.setText("ravi457");
        settings.actionButton.performClick();
        // Mismatched passwords flag the confirm field and nothing is sent: no dialog, and the
        // stored password stays "ravi123".
        assertEquals("Password Not Matched", settings.confirmPasswordEditText.getError().toString());
        assertFalse(settings.progressDialog.isShowing());
        assertEquals("ravi123", StandIn.row("users", "username", "ravi").optString("password"));

        settings.confirmPasswordEditText.setText("ravi456");
        settings.actionButton.performClick();
        // Once the two fields match, the change reaches the server; the dialog closes and the
        // success toast follows.
        StandIn.await(() -> "ravi456".equals(StandIn.row("users", "username", "ravi").optString("password")));
        StandIn.await(() -> !settings.progressDialog.isShowing());
        assertEquals("Password Changed Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkQrShareAndTimeLeftFromTheStoredExpiry() throws Exception {
        SettingsActivity card = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String link = "https://cards.example/ravi";
        // The shown link is the card address the stored account yields.
        assertEquals(link, card.appLinkView.getText().toString());

        // The QR code decodes back to the link.
        Bitmap qr = card.qrBitmap;
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels copies ARGB ints row by row, which is the layout RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decoding must
        // give back exactly the link text.
        assertEquals(link, new QRCodeReader().decode(binary).getText());

        card.appLinkView.performClick();
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the link puts it on the clipboard as the first clip item.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied !!", ShadowToast.getTextOfLatestToast());

        // Time left: now plus the shown years, months, days, hours and minutes is the stored expiry.
        StandIn.await(() -> card.payMessageView.getText().length() > 0);
        shot(card, "card-link");
        Calendar expiry = Calendar.getInstance();
        // out_date is parsed in the same pattern and default time zone that Calendar.getInstance
        // uses, so both sides agree.
        expiry.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(StandIn.row("users", "username", "ravi").optString("out_date")));
        Calendar end = Calendar.getInstance();
        // Adds the shown parts to now; for example 1 year, 2 months, 3 days, 4 hours and 5 minutes
        // adds a year, two months and (3*24+4)*60+5 = 4565 minutes.
        end.add(Calendar.YEAR, number(card.yearView));
        end.add(Calendar.MONTH, number(card.monthView));
        // Days and hours are folded into minutes, so month lengths only matter for the year and
        // month steps.
        end.add(Calendar.MINUTE, ((number(card.daysView) * 24) + number(card.hoursView)) * 60 + number(card.minuteView));
        if (expiry.after(Calendar.getInstance())) {
            // Two minutes of slack covers the seconds the display drops and the time between
            // reading the expiry and now.
            assertTrue(Math.abs(end.getTimeInMillis() - expiry.getTimeInMillis()) < 120000);
            assertTrue(card.payMessageView.getText().toString().contains("active till"));
        } else {
            // When the stored expiry has passed, only the message is checked, since the countdown
            // numbers then have no meaning to compare.
            assertTrue(card.payMessageView.getText().toString().contains("expired"));
        }

        card.shareQrButton.performClick();
        Intent chooser = shadowOf(card).getNextStartedActivity();
        // The share goes through a chooser, with the real share intent wrapped in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("in.weltatia.app.bulksms.provider", stream.getAuthority());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream must come from the app's provider and hold bytes; available() being
        // non-zero shows the QR image file was written.
        assertNotEquals(0, card.getContentResolver().openInputStream(stream).available());
    }

    static int number(TextView view) {
        // Text that is not digits throws NumberFormatException and fails the test.
        return Integer.parseInt(view.getText().toString());
    }
}
