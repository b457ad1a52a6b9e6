/*
 * Robolectric tests cover the bulk-SMS screens: typed numbers, phone contacts, a numbers file, an
 * online contact group, and the pause settings. Phone sends go through SmsManager, whose shadow
 * keeps only the last multipart send; lastSms reads that. The file and group screens send one
 * message at a time, waiting for each "SMS_SENT" broadcast, which fireSent supplies, before the
 * next. Limit, pause and deleteNum live in the "mTextSMS" preferences and in static fields of the
 * screens. Server sends become rows in StandIn's sms table.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.ServiceManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import com.android.internal.telephony.ISms;
import in.weltatia.app.bulksms.modal.UserLoginData_M;

/** The five bulk-SMS screens, and the rules their sending rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmsJobsTest {

    @Before
    public void logIn() {
        StandIn.reset();
        // The phone's SMS service, which SmsManager asks to divide a message into parts.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                // asBinder hands back the binder registered under the same name, so lookups
                // through it resolve to this service.
                return ServiceManager.getService("isms");
            }
        });
        // SmsManager.getDefault is shared across tests, so its last send is cleared and lastSms is
        // null until this test sends.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
        SessionHelper.saveUser(new UserLoginData_M(1, "ravi", "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", ""));
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void shot(Activity activity, String name) {
        // Screenshots go to a fixed /tmp/sms-shots folder and are not checked.
        StandIn.screenshot(activity, new File("/tmp/sms-shots/" + name + ".png"));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last text SmsManager sent, as "number: text". */
    static String lastSms() {
        ShadowSmsManager.TextMultipartParams p = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        // Joining the parts lets a message that was split compare as its full text; null means
        // nothing has been sent.
        return p == null ? null : p.getDestinationAddress() + ": " + String.join("", p.getParts());
    }

    /** The host's broadcast of a message's sent intent, with its result. */
    static void fireSent(Activity activity, int result) {
        // An ordered broadcast with an initial result code lets the screen's receiver read that
        // code as the send's outcome; setPackage keeps it inside the app.
        activity.sendOrderedBroadcast(new Intent("SMS_SENT").setPackage(activity.getPackageName()), null, null, null, result, null, null);
        // Idling delivers the broadcast and any send it triggers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void numbersFile(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates the parent folders so nested names such as "lists/customers.txt" can be written.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Opens the chooser, taps these rows in turn, then OK when ok. */
    static AlertDialog chooser(SmsFromNotepadActivity activity, boolean ok, String... labels) {
        click(activity, R.id.aBtnImportFile);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        for (String label : labels) {
            int i = 0;
            // A linear search by row text; a label that is not listed runs past the last row and
            // the adapter throws, failing the test.
            while (!label.equals(chooser.getListView().getAdapter().getItem(i))) {
                i++;
            }
            shadowOf(chooser).clickOnItem(i);
        }
        // With ok false the chooser stays open so the caller can inspect its rows.
        if (ok) {
            chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return chooser;
    }

    @Test
    public void typedNumbersByPhoneThenServer() {
        SendBulkSmsActivity activity = open(SendBulkSmsActivity.class);
        // Commas, spaces and newlines all separate numbers, so this text holds three.
        type(activity, R.id.eNewMobileNo, "9000000001, 9000000002\n9000000003");
        type(activity, R.id.eNewTextMsg, "Shop opens at 10");
        activity.sourceRadioGroup.check(R.id.oRadioButtonMob);
        shot(activity, "typed-numbers");
        click(activity, R.id.eBtnSendMsg);
        // All three go out by phone, and the last one sent is the third number.
        assertEquals("9000000003: Shop opens at 10", lastSms());
        assertEquals("Message Sent to 3 Numbers", ShadowToast.getTextOfLatestToast());

        activity.sourceRadioGroup.check(R.id.oRadioButtonSvr);
        click(activity, R.id.eBtnSendMsg);
        // The server send clears the message field when it is done, which is what the test waits
        // on.
        StandIn.await(() -> activity.messageField.getText().length() == 0);
        assertEquals("Message Sent to 3 number(s)", ShadowToast.getTextOfLatestToast());
        // The stored row joins the numbers with commas and no spaces.
        assertEquals("9000000001,9000000002,9000000003", StandIn.row("sms", "UserCode", "ravi").optString("Numbers"));
    }

    @Test
    public void emptyFieldsNoSourceAndTabs() {
        SendBulkSmsActivity activity = open(SendBulkSmsActivity.class);
        type(activity, R.id.eNewTextMsg, "Hello");
        activity.sourceRadioGroup.check(R.id.oRadioButtonMob);
        click(activity, R.id.eBtnSendMsg);
        // Number, then message, then source: each tap reports only the first missing one.
        assertEquals("Enter Mobile Number", activity.mobileNumberField.getError().toString());

        type(activity, R.id.eNewMobileNo, "9000000001");
        // A lone space counts as an empty message.
        type(activity, R.id.eNewTextMsg, " ");
        click(activity, R.id.eBtnSendMsg);
        assertEquals("Enter Message", activity.messageField.getError().toString());

        type(activity, R.id.eNewTextMsg, "Hello");
        activity.sourceRadioGroup.clearCheck();
        click(activity, R.id.eBtnSendMsg);
        assertEquals("Select SMS Source", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
        // Nothing went out by either route: no SMS was sent and the sms table is still empty.
        assertEquals(0, StandIn.state("sms").length());

        Class<?>[] screens = {SmsFromPhoneContactActivity.class, SmsFromNotepadActivity.class, SmsFromOnlineDatabaseActivity.class};
        int[] tabs = {R.id.mTab21s, R.id.mTab22s, R.id.mTab23s};
        // The three tabs open the other screens in this order.
        for (int i = 0; i < 3; i++) {
            click(activity, tabs[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void notepadFileSentInTurnRemovingSent() throws Exception {
        // The file yields three numbers: the comma line gives two, and the text line is skipped.
        numbersFile("numbers.txt", "9000000011\n9000000012, 9000000013\nnot a number\n");
        SmsFromNotepadActivity activity = open(SmsFromNotepadActivity.class);
        chooser(activity, true, "numbers.txt");
        assertEquals("3 Numbers Imported", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.aNewTextMsg, "New stock arrived");
        shot(activity, "notepad");

        click(activity, R.id.aBtnSendMsg);
        // Only the first number goes out at first; the next waits for its sent broadcast.
        assertEquals("9000000011: New stock arrived", lastSms());
        fireSent(activity, Activity.RESULT_OK);
        assertEquals("9000000012: New stock arrived", lastSms());
        // Each successful send removes that number from the list, since deleteNumber is 1 here.
        assertEquals(2, activity.numbersList.getAdapter().getCount());
        fireSent(activity, Activity.RESULT_OK);
        fireSent(activity, Activity.RESULT_OK);
        // The third OK finds nothing left to send, so the last message stays the third number's.
        assertEquals("9000000013: New stock arrived", lastSms());
        assertEquals(0, activity.numbers.size());
        // The count covers all three sends, and the list is now empty.
        assertEquals("3 Messages Processed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAfterLimitKeepNumbersEmptyFields() throws Exception {
        // The group screen writes the settings first, without "deleteNum".
        open(SmsFromOnlineDatabaseActivity.class);
        SmsFromNotepadActivity activity = open(SmsFromNotepadActivity.class);
        // With no "deleteNum" key stored, the screen falls back to 1, meaning sent numbers are
        // removed.
        assertEquals(1, SmsFromNotepadActivity.deleteNumber);

        click(activity, R.id.aBtnSendMsg);
        // The message is checked before the numbers, and with no numbers imported nothing is sent.
        assertEquals("Enter Message", activity.messageField.getError().toString());
        type(activity, R.id.aNewTextMsg, "Hi");
        click(activity, R.id.aBtnSendMsg);
        assertEquals("Import Numbers File", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());

        activity.getSharedPreferences("mTextSMS", Context.MODE_PRIVATE).edit()
                .putString("limit", "2").putString("pause", "5").putString("deleteNum", "0").commit();
        activity = open(SmsFromNotepadActivity.class);
        numbersFile("three.txt", "9000000021\n9000000022\n9000000023");
        chooser(activity, true, "three.txt");
        type(activity, R.id.aNewTextMsg, "Hi");
        click(activity, R.id.aBtnSendMsg);
        // A cancelled result is reported for that number and sending moves on to the next.
        fireSent(activity, Activity.RESULT_CANCELED);
        assertEquals("9000000022: Hi", lastSms());
        assertEquals("failed to 9000000021", ShadowToast.getTextOfLatestToast());
        // This second outcome reaches the limit of two, counting the failed send, so the third
        // message is held back.
        fireSent(activity, Activity.RESULT_OK);
        // After 4 seconds the pause is not over and the second number is still the last one sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("9000000022: Hi", lastSms());
        // At 5 seconds the pause ends and the third number goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("9000000023: Hi", lastSms());
        // With removal off, all three numbers stay listed.
        assertEquals(3, activity.numbers.size());
    }

    @Test
    public void fileChooserFoldersFilesAndRoot() throws Exception {
        numbersFile("lists/customers.txt", "9000000031");
        SmsFromNotepadActivity activity = open(SmsFromNotepadActivity.class);
        // No ".." at the root; a tapped file keeps its folder listed.
        ListAdapter rows = chooser(activity, false).getListView().getAdapter();
        // At the root there is no ".." row, so the folder comes first.
        assertEquals("lists/", rows.getItem(0));
        rows = chooser(activity, false, "lists/", "customers.txt").getListView().getAdapter();
        // Inside the folder the rows are ".." and the file, and tapping the file leaves this
        // listing in place.
        assertEquals(2, rows.getCount());
        assertEquals("..", rows.getItem(0));
        // Entering a folder puts the default name back in the name field: no such file.
        chooser(activity, true, "lists/", "customers.txt", "..", "lists/");
        // Only the start of the toast is compared; the rest of it depends on the path.
        assertEquals("Can't read", ShadowToast.getTextOfLatestToast().substring(0, 10));
        chooser(activity, true, "lists/", "customers.txt");
        // Choosing the file with OK loads its single number.
        assertEquals("[9000000031]", activity.numbers.toString());
    }

    @Test
    public void pauseSettings() {
        RuntimeEnvironment.getApplication().getSharedPreferences("mTextSMS", Context.MODE_PRIVATE).edit()
                .putString("limit", "7").putString("pause", "3").putString("deleteNum", "1").commit();
        // The notepad screen is opened before the settings screen, matching the order used in
        // pauseAfterLimitKeepNumbersEmptyFields.
        open(SmsFromNotepadActivity.class);
        PauseSettingsActivity activity = open(PauseSettingsActivity.class);
        assertEquals("7", activity.smsCountField.getText().toString());
        assertEquals("3", activity.pauseTimeField.getText().toString());
        // The stored "1" shows as a checked box.
        assertTrue(activity.deleteCheckBox.isChecked());
        shot(activity, "pause-settings");

        type(activity, R.id.eSmsCount, "");
        click(activity, R.id.eSettingSaveBtn);
        // An empty count is flagged and the screen stays open.
        assertEquals("Enter SMS Count", activity.smsCountField.getError().toString());
        type(activity, R.id.eSmsCount, "4");
        type(activity, R.id.eSmsPauseTime, "9");
        activity.deleteCheckBox.setChecked(false);
        click(activity, R.id.eSettingSaveBtn);
        assertTrue(activity.isFinishing());
        // Values are saved as strings, and the TreeMap sorts the keys so the comparison does not
        // depend on map order.
        assertEquals("{deleteNum=0, limit=4, pause=9}", new java.util.TreeMap<>(activity.getSharedPreferences("mTextSMS", Context.MODE_PRIVATE).getAll()).toString());
        assertEquals(4, SmsFromOnlineDatabaseActivity.messageLimit);
        // Saving also updates the static limit and pause fields of the two sending screens.
        assertEquals(9, SmsFromNotepadActivity.pauseSeconds);
    }

    @Test
    public void contactGroupByPhoneThenServer() throws Exception {
        SmsFromOnlineDatabaseActivity activity = open(SmsFromOnlineDatabaseActivity.class);
        // The group is chosen by typing its name into the group field.
        type(activity, R.id.mGroupSpinnerLayout, "Work");
        click(activity, R.id.bSmsGroupBtn);
        StandIn.await(() -> activity.numbersList.getAdapter() != null);
        // The "Work" group has two contacts.
        assertEquals(2, activity.numbersList.getAdapter().getCount());
        // #Name is replaced with each contact's name in that contact's message.
        type(activity, R.id.bNewTextMsgD, "Hi #Name, see you");
        activity.sourceRadioGroup.check(R.id.pRadioButtonMob);
        shot(activity, "contact-group");

        click(activity, R.id.bBtnSendMsgD);
        // Group sends by phone also go one at a time, each waiting for its sent broadcast.
        assertEquals("9811100101: Hi Anil Sharma, see you", lastSms());
        fireSent(activity, Activity.RESULT_OK);
        assertEquals("9811100102: Hi Sunita Devi, see you", lastSms());
        fireSent(activity, Activity.RESULT_OK);
        assertEquals("2 Messages Processed", ShadowToast.getTextOfLatestToast());

        activity.sourceRadioGroup.check(R.id.pRadioButtonSvr);
        click(activity, R.id.bBtnSendMsgD);
        // The server route stores one row per contact, each with its own personalised message.
        StandIn.await(() -> StandIn.state("sms").length() == 2);
        assertEquals("Hi Sunita Devi, see you", StandIn.row("sms", "Numbers", "9811100102").optString("Message"));
    }

    @Test
    public void noGroupAndEmptyGroup() {
        SmsFromOnlineDatabaseActivity activity = open(SmsFromOnlineDatabaseActivity.class);
        click(activity, R.id.bSmsGroupBtn);
        // Loading without a group name only shows a toast.
        assertEquals("Please Select Contact Group", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.mGroupSpinnerLayout, "Group4");
        click(activity, R.id.bSmsGroupBtn);
        StandIn.await(() -> ShadowToast.showedToast("No Record Found !!"));
        // An empty group leaves no adapter bound to the list.
        assertNull(activity.numbersList.getAdapter());

        // A group loaded over another: the bound list empties with the contacts, and a layout pass
        // (as a tap or a scroll gives) finds it so.
        type(activity, R.id.mGroupSpinnerLayout, "Work");
        click(activity, R.id.bSmsGroupBtn);
        StandIn.await(() -> activity.numbersList.getAdapter() != null);
        type(activity, R.id.mGroupSpinnerLayout, "Group4");
        click(activity, R.id.bSmsGroupBtn);
        // The count includes the earlier toasts of this test; reaching four marks the end of the
        // second "Group4" load.
        StandIn.await(() -> ShadowToast.shownToastCount() == 4);
        // A layout pass with no measure is enough to show whether the bound adapter still has
        // rows.
        activity.numbersList.layout(0, 0, 1080, 1920);
        assertEquals(0, activity.numbersList.getChildCount());
    }

    /** The phone's contacts. */
    public static final class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the name and number columns the screen reads are provided; projection,
            // selection and sort are ignored, so every query returns all three rows.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The first number carries a +91 prefix, which the screen shows and sends without.
            cursor.addRow(new Object[] {"Asha", "+919000000041"});
            cursor.addRow(new Object[] {"Bala", "9000000042"});
            cursor.addRow(new Object[] {"Chitra", "9000000043"});
            return cursor;
        }

        /**
         * The other provider methods do nothing; the screen only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void phoneContactsByPhoneThenServer() {
        // Registered under the contacts authority so the screen's contact query reaches this
        // provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Permission is granted before the screen opens, so contacts load at creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SmsFromPhoneContactActivity activity = open(SmsFromPhoneContactActivity.class);
        assertEquals("Asha\n9000000041", activity.contactAdapter.getItem(0));
        type(activity, R.id.pNewTextMsg, "Festival offer");
        activity.sourceRadioGroup.check(R.id.iRadioButtonMob);
        click(activity, R.id.pBtnSendMsgM);
        // A send with no contacts selected only shows a toast.
        assertEquals("Select Contacts", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.contactsList).performItemClick(0);
        shadowOf(activity.contactsList).performItemClick(2);
        assertEquals("2", ((TextView) activity.findViewById(R.id.mNumCount)).getText().toString());
        // Choosing the phone source hides the server button, and choosing the server source hides
        // the phone button.
        assertEquals(View.GONE, activity.sendServerButton.getVisibility());
        shot(activity, "phone-contacts");
        click(activity, R.id.pBtnSendMsgM);
        // Rows 0 and 2 are selected, so the last phone send goes to the third contact.
        assertEquals("9000000043: Festival offer", lastSms());
        assertEquals("Message Sent to 2 Contacts", ShadowToast.getTextOfLatestToast());

        activity.sourceRadioGroup.check(R.id.iRadioButtonSvr);
        assertEquals(View.GONE, activity.sendMobileButton.getVisibility());
        click(activity, R.id.pBtnSendMsgS);
        StandIn.await(() -> StandIn.state("sms").length() == 1);
        // The server row lists the selected numbers without the +91 prefix, joined by commas.
        assertEquals("9000000041,9000000043", StandIn.row("sms", "Message", "Festival offer").optString("Numbers"));
    }

    @Test
    public void contactsLoadOnceGrantedAndALongMessageGoesInParts() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ActivityController<SmsFromPhoneContactActivity> controller = Robolectric.buildActivity(SmsFromPhoneContactActivity.class).setup();
        // Without permission the screen shows no contacts.
        assertTrue(controller.get().contactAdapter.isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission callback is called directly, as the framework would after the user grants
        // access; the request code is not checked here.
        controller.get().onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        SmsFromPhoneContactActivity activity = controller.get();
        assertEquals(3, activity.contactAdapter.getCount());

        // 16 characters repeated 12 times gives 192, more than one SMS holds, so SmsManager
        // divides it into two parts.
        String text = "Festival offer: ".repeat(12);
        type(activity, R.id.pNewTextMsg, text);
        activity.sourceRadioGroup.check(R.id.iRadioButtonMob);
        shadowOf(activity.contactsList).performItemClick(1);
        click(activity, R.id.pBtnSendMsgM);
        assertEquals("9000000042: " + text, lastSms());
        // lastSms joins the parts, so the full text matches while the shadow still records two
        // parts.
        assertEquals(2, shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts().size());
    }
}
