/*
 * Exercises the contact book, the message template and the customer messages as user ravi, with
 * StandIn acting as the server. Each test resets the server state and logs in. Most tests then
 * wait for a screen's list to match the server rows counted by ravis. The helpers find rows by id,
 * collect the visible texts and sample the avatar colour, so assertions can check what the user
 * sees alongside the server rows. The feedback fragment is hosted in a bare AppCompatActivity
 * through showFeedback, which waits until every message of ravi's is listed.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.SessionHelper;
import app.ui.FeedbackViewHolder;
import app.ui.MultiListAdapter;
import in.weltatia.app.bulksms.modal.ContactBookDataM;
import in.weltatia.app.bulksms.modal.CustomerMessageDataM;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.ui.user.UserFeedbackFragment;

/** Contact book, message template, customer messages, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsJobsTest {

    /**
     * Template stored in the session; #Name is kept literally, and the template test expects the
     * edit field to show it unchanged.
     */
    static final String TEMPLATE = "Dear #Name, our new offers are in the shop.";
    /**
     * Colours are parsed with full alpha, so they compare directly with ARGB_8888 pixels: red
     * marks an unread message, blue a read one.
     */
    static final int RED = Color.parseColor("#FF1100");
    static final int BLUE = Color.parseColor("#3499FF");

    @Before
    public void logIn() {
        StandIn.reset();
        // Every test starts as ravi unless it logs in again as someone else, as the empty-book
        // test does with meena.
        logInAs("ravi");
    }

    static void logInAs(String username) {
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
        // The last argument is the template the template screen reads back; the mobile and full
        // name are the same for any user name passed in.
        SessionHelper.saveUser(new UserLoginData_M(1, username, "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", TEMPLATE));
    }

    static void shot(android.app.Activity activity, String name) {
        StandIn.screenshot(activity, new File(System.getProperty("java.io.tmpdir"), "contacts-shots/" + name + ".png"));
    }

    /** How many rows of the server's table belong to ravi (other parts seed rows too). */
    static int ravis(String table) {
        // The server table is a JSONArray of row objects; a row is ravi's when its UserCode is
        // ravi, and a row without UserCode counts as not his.
        JSONArray rows = StandIn.state(table);
        int n = 0;
        for (int i = 0; i < rows.length(); i++) {
            n += "ravi".equals(rows.optJSONObject(i).optString("UserCode")) ? 1 : 0;
        }
        return n;
    }

    /** The list position of the contact or message with this id. */
    static int positionOf(List<?> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Any item that is not a ContactBookDataM is cast to CustomerMessageDataM, so another
            // type throws ClassCastException; a null id from the getter just fails to match,
            // because equals is called on the given id.
            if (id.equals(item instanceof ContactBookDataM ? ((ContactBookDataM) item).getContId() : ((CustomerMessageDataM) item).getMessageId())) {
                return i;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** The texts of every TextView under the view, after a layout pass. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            // EditText and Button extend TextView, so their text is collected too, and the walk
            // does not go below a TextView.
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited depth-first in order, so texts come back in layout order.
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The colour of the avatar's circle, above its letter. */
    static int circleColour(View avatar) {
        // The avatar must be laid out first: Bitmap.createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(bitmap));
        // The pixel taken is at half the width and an eighth of the height, e.g. (48, 12) for a
        // 96x96 avatar, which falls on the circle but above the letter.
        return bitmap.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 8);
    }

    static void click(Dialog dialog, int button) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        // Idling runs whatever the button posted, such as the delete request, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UserFeedbackFragment showFeedback(AppCompatActivity host) {
        UserFeedbackFragment fragment = new UserFeedbackFragment();
        // commitNow attaches the fragment synchronously in place of the activity's content, so its
        // list exists when the wait starts.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The fragment counts as ready once its items match ravi's messages on the server; calling
        // this a second time gives a fresh fragment that reloads from the server.
        StandIn.await(() -> fragment.items.size() == ravis("messages"));
        shot(host, "feedback");
        return fragment;
    }

    @Test
    public void contactBookListsAndAddsAContact() throws Exception {
        ViewContactActivity activity = Robolectric.buildActivity(ViewContactActivity.class).setup().get();
        // The count is taken before the wait so that adding a contact can be checked as exactly
        // one more row.
        int contacts = ravis("contacts");
        StandIn.await(() -> activity.contactList.size() == contacts);

        activity.findViewById(R.id.vAddContactFab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The group is typed in mixed case, yet the server row and the list show OFFICE, so the
        // group is stored in upper case.
        activity.groupAutoComplete.setText("Office", false);
        activity.nameInput.setText("Kavya Menon");
        activity.mobileInput.setText("9811100099");
        dialog.findViewById(R.id.dSaveContact).performClick();

        StandIn.await(() -> activity.contactList.size() == contacts + 1);
        // UserCode ravi comes from the session, since the dialog never asks for it.
        assertEquals("OFFICE", StandIn.row("contacts", "ContName", "Kavya Menon").getString("ContGroupCode"));
        assertEquals("ravi", StandIn.row("contacts", "ContName", "Kavya Menon").getString("UserCode"));
        assertTrue(!dialog.isShowing() && !activity.contactProgress.isShowing());
        shot(activity, "contact_book");
        List<String> shown = texts(activity.findViewById(R.id.vContactList));
        // The row text is the name followed by the group in brackets, with the mobile in a
        // TextView of its own.
        assertTrue(shown.toString(), shown.contains("Kavya Menon (OFFICE)") && shown.contains("9811100099"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void contactBookWithoutContactsShowsEmptyView() {
        logInAs("meena");
        ViewContactActivity activity = Robolectric.buildActivity(ViewContactActivity.class).setup().get();
        // meena has no contacts, so the screen is waited on for its empty view rather than a list
        // count.
        StandIn.await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.contactList.size());
    }

    @Test
    public void messageTemplateIsUpdated() throws Exception {
        UpdateMsgActivity activity = Robolectric.buildActivity(UpdateMsgActivity.class).setup().get();
        // A click on the shown template copies it into the edit field, which the first assertion
        // checks.
        activity.msgView.performClick();
        assertEquals(TEMPLATE, activity.msgTempField.getText().toString());

        activity.msgTempField.setText("Hello #Name, the sale starts today.");
        activity.updateButton.performClick();
        // The wait ends when the shown text changes, and the assertions then check that the server
        // row and the saved session user were both updated.
        StandIn.await(() -> activity.msgView.getText().toString().equals("Hello #Name, the sale starts today."));
        assertEquals("Hello #Name, the sale starts today.", StandIn.row("users", "username", "ravi").getString("text_me"));
        assertEquals("Hello #Name, the sale starts today.", SessionHelper.loadSavedUser().getText_me());
        assertTrue(!activity.progressDialog.isShowing());
        shot(activity, "message_template");
    }

    @Test
    public void customerMessageIsOpenedAndMarkedRead() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFeedbackFragment fragment = showFeedback(host);
        assertEquals(View.GONE, fragment.loadingAnimation.getVisibility());
        // Message 1 from Pooja is unread (red), message 2 from Rahul is read (blue).
        FeedbackViewHolder unread = (FeedbackViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(positionOf(fragment.items, "1"));
        FeedbackViewHolder read = (FeedbackViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(positionOf(fragment.items, "2"));
        assertEquals("Pooja Singh", unread.nameView.getText().toString());
        // Message 1's status is still unread on the server here, so its avatar circle is red.
        assertEquals(RED, circleColour(unread.avatarView));
        assertEquals(BLUE, circleColour(read.avatarView));

        unread.itemView.performClick();
        // Opening a row starts ViewCustomerMsgActivity through the host activity, not the
        // application, so the host's shadow is the one that holds the intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ViewCustomerMsgActivity message = Robolectric.buildActivity(ViewCustomerMsgActivity.class, intent).setup().get();
        List<String> shown = texts(message.findViewById(android.R.id.content));
        // The message body keeps its line break, and the phone, mail and time are each shown as
        // separate texts.
        assertTrue(shown.toString(), shown.contains("Pooja Singh") && shown.contains("Please send the price list.\nThank you.")
                && shown.contains("9822200001") && shown.contains("pooja@mail.example") && shown.contains("2026-03-01 10:20:00"));
        // Opening the message sets its MessageStatus to 0 on the server, which is what turns it
        // blue in the fresh list below.
        StandIn.await(() -> "0".equals(StandIn.row("messages", "MessageId", "1").optString("MessageStatus")));
        shot(message, "customer_message");

        UserFeedbackFragment again = showFeedback(host);
        assertEquals(BLUE, circleColour(((FeedbackViewHolder) again.recyclerView.findViewHolderForAdapterPosition(positionOf(again.items, "1"))).avatarView));
    }

    @Test
    public void deleteAsksFirstNoKeepsYesDeletes() throws Exception {
        ViewContactActivity contacts = Robolectric.buildActivity(ViewContactActivity.class).setup().get();
        int count = ravis("contacts");
        StandIn.await(() -> contacts.contactList.size() == count);
        shot(contacts, "contact_book");
        RecyclerView list = contacts.findViewById(R.id.vContactList);
        // The delete button is taken from the row of contact 1 in the laid-out list, and the same
        // view is clicked twice.
        View delete = list.findViewHolderForAdapterPosition(positionOf(contacts.contactList, "1")).itemView.findViewById(R.id.eContDel);

        delete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog names the contact, here Amit Sharma for contact 1.
        assertEquals("You want to delete Amit Sharma?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        // No keeps both the list and the server row as they were.
        assertEquals(count, contacts.contactList.size());
        assertNotNull(StandIn.row("contacts", "ContId", "1"));

        delete.performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Yes removes the contact from the list only after the server call, so the count is
        // awaited.
        StandIn.await(() -> contacts.contactList.size() == count - 1);
        assertNull(StandIn.row("contacts", "ContId", "1"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserFeedbackFragment fragment = showFeedback(host);
        int messages = fragment.items.size();
        // Message 2 is deleted and message 1 must survive, which proves the delete hits only the
        // chosen id.
        View messageDelete = fragment.recyclerView.findViewHolderForAdapterPosition(positionOf(fragment.items, "2")).itemView.findViewById(R.id.eBtnMsgDel);
        messageDelete.performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(messages, fragment.items.size());
        messageDelete.performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        StandIn.await(() -> fragment.items.size() == messages - 1);
        assertNull(StandIn.row("messages", "MessageId", "2"));
        assertNotNull(StandIn.row("messages", "MessageId", "1"));
    }

    @Test
    public void firstEmptyFieldIsFlaggedAndNothingSent() throws Exception {
        ViewContactActivity contacts = Robolectric.buildActivity(ViewContactActivity.class).setup().get();
        int count = ravis("contacts");
        StandIn.await(() -> contacts.contactList.size() == count);
        contacts.findViewById(R.id.vAddContactFab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View save = dialog.findViewById(R.id.dSaveContact);

        // Save checks group, then name, then mobile, and flags only the first empty field on each
        // click, so the three clicks produce three different errors.
        save.performClick();
        assertEquals("Select Group", String.valueOf(contacts.groupAutoComplete.getError()));
        contacts.groupAutoComplete.setText("family", false);
        save.performClick();
        assertEquals("Enter Contact Name", String.valueOf(contacts.nameInput.getError()));
        contacts.nameInput.setText("Kavya Menon");
        save.performClick();
        assertEquals("Enter Mobile Number", String.valueOf(contacts.mobileInput.getError()));
        // The dialog stays open while any field is empty.
        assertTrue(dialog.isShowing());
        // Idling would let any request that had been posted run, so the unchanged server count
        // shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, ravis("contacts"));

        UpdateMsgActivity template = Robolectric.buildActivity(UpdateMsgActivity.class).setup().get();
        // A template of spaces counts as empty, so it is flagged and neither the progress dialog
        // nor the server row changes.
        template.msgTempField.setText("   ");
        template.updateButton.performClick();
        assertEquals("Enter Message Template", String.valueOf(template.msgTempField.getError()));
        assertTrue(!template.progressDialog.isShowing());
        assertEquals(TEMPLATE, StandIn.row("users", "username", "ravi").getString("text_me"));
    }

    @Test
    public void messageRowsShowTimeAgoLabels() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        long second = 1000L;
        // Each offset lies a little past a boundary and is expected to show in its largest whole
        // unit, rounded down: 3900 s is 1 h 5 min and reads 1 hour ago, 26 h reads 1 day ago, 14
        // days and 1 h reads 2 weeks ago, 45 days reads 1 month ago, and 800 days reads 2 years
        // ago.
        long[] ago = {30 * second, 90 * second, 305 * second, 3900 * second, 3 * 3600 * second + 300 * second,
                26 * 3600 * second, 73 * 3600 * second, 14 * 86400 * second + 3600 * second, 45 * 86400 * second,
                400 * 86400 * second, 800 * 86400 * second};
        // Labels are regular expressions; the first accepts 30 or 31 seconds because the stored
        // time drops its milliseconds and the clock moves on before binding.
        String[] labels = {"3[01] seconds ago", "1 minute ago", "5 minutes ago", "1 hour ago", "3 hours ago", "1 day ago",
                "3 days ago", "2 weeks ago", "1 month ago", "1 year ago", "2 years ago"};
        List<CustomerMessageDataM> items = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        for (long offset : ago) {
            CustomerMessageDataM item = new CustomerMessageDataM();
            item.setCustomerName("Pooja Singh");
            item.setCustomerMessage("Hello");
            // Status 1 is unread, matching the server's messages, though only the time label is
            // checked here.
            item.setMessageStatus("1");
            item.setMsgTimeLog(format.format(new Date(System.currentTimeMillis() - offset)));
            items.add(item);
        }
        // The adapter is built for customer messages, and its holders are created and bound by
        // hand with no RecyclerView, so each label can be read straight after binding.
        MultiListAdapter adapter = new MultiListAdapter(host, items, 1);
        FrameLayout parent = new FrameLayout(host);
        for (int i = 0; i < items.size(); i++) {
            FeedbackViewHolder holder = (FeedbackViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            String label = holder.timeView.getText().toString();
            assertTrue(label + " for " + labels[i], label.matches(labels[i]));
        }
    }
}
