/*
 * Drives the ledger screens end to end under Robolectric: each test builds an activity, clicks its
 * widgets, then checks both the screen and the rows StandIn holds. Payment tests go through
 * pickPrinter, which answers the payment screen's request for a printer by running DeviceList
 * against a shadow paired device. It returns that socket's output sink, so printed can read back
 * each receipt as text. The picker tests work the date and time dialogs directly, and the party
 * test walks add, reload on resume and delete with its confirm dialog. logIn resets StandIn before
 * every test, so seeded counts such as four ledger rows and two parties hold.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import app.ui.PartyViewHolder;
import app.ui.dialogs.DatePickerDialogFragment;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import app.ui.dialogs.TimeRangePickerDialog;

/** The ledger, credit and debit payments with printed receipts, the report by date range, the party master. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LedgerJobsTest {

    /**
     * Shared application context; SessionHelper and the preferences written in the credit test
     * both go through it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Reset first so each test starts from the same seeded tables; the totals and row counts
        // asserted below depend on that seed.
        StandIn.reset();
        SessionHelper.getInstance(app);
        // A plain user with role "U" is saved, so every activity opened here finds a logged-in
        // session.
        SessionHelper.saveUser(new UserLoginData_M(1, "ravi", "RAVI KUMAR", "9876500001", "pictures/user.png", "WEL01", "U", ""));
        // These sockets are static fields that outlive an activity, so they are cleared to keep
        // one test's printer connection out of the next.
        CrPaymentActivity.bluetoothSocket = null;
        DeviceList.bluetoothSocket = null;
    }

    /**
     * Saves a screenshot in a ledger-shots folder under the JVM's temporary directory, named after
     * the step; shot(x, "report") writes ledger-shots/report.png.
     */
    static void shot(Activity activity, String name) {
        StandIn.screenshot(activity, new File(System.getProperty("java.io.tmpdir"), "ledger-shots/" + name + ".png"));
    }

    /**
     * Returns the view holder at the given adapter position, or null if that row is not laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // RecyclerView only creates view holders during a layout pass, so the list is measured and
        // laid out at a fixed 1080 by 1920 before the lookup.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Casts the found view, so the id must name a TextView or a subclass of it.
     */
    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The payment screen opened the printer list: pick the paired printer there; returns what the printer receives. */
    static InputStream pickPrinter(Activity payment) {
        // A shadow device with a fixed address becomes the adapter's only bonded device, so
        // DeviceList shows it at position 0.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("BT Printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
        // The payment screen must already have asked DeviceList for a result; the assertion fails
        // if it started any other screen first.
        ShadowActivity.IntentForResult pick = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(DeviceList.class.getName(), pick.intent.getComponent().getClassName());
        // DeviceList is built from the same intent, so it sees any extras the payment screen
        // passed.
        DeviceList devices = Robolectric.buildActivity(DeviceList.class, pick.intent).setup().get();
        shot(devices, "device-list");
        // Clicking the first item connects to the printer and finishes the list, which the next
        // assertion checks.
        shadowOf(devices.deviceListView).performItemClick(0);
        assertTrue(devices.isFinishing());
        // The result is handed to the payment screen by hand: RESULT_OK with no data.
        shadowOf(payment).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // The connection ends up in DeviceList's static socket; its shadow's output sink is a
        // stream of every byte written to the printer.
        return shadowOf(DeviceList.bluetoothSocket).getOutputStreamSink();
    }

    static String printed(InputStream printer) throws Exception {
        // Reads only the bytes available now, so each call returns what was printed since the
        // previous call. ISO-8859-1 maps each byte to exactly one char.
        return new String(printer.readNBytes(printer.available()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void balanceSheetListsTheLedgerWithTotalsAndOpensThePaymentScreens() {
        BankingAppActivity ledger = Robolectric.buildActivity(BankingAppActivity.class).setup().get();
        // The totals load asynchronously; the debit total is read once the credit total has
        // arrived.
        StandIn.await(() -> "5300".equals(ledger.creditValue.getText().toString()));
        assertEquals("1900", ledger.debitValue.getText().toString());
        assertEquals(4, ledger.ledgerAdapter.getItemCount());
        // The seed's first party heads the list at position 0.
        assertEquals("SURESH PATEL", ((app.ui.LedgerViewHolder) row(ledger.ledgerList, 0)).accountNameView.getText().toString());

        // The main button toggles the speed dial: this click shows the credit and debit buttons
        // with their labels, and the second click below hides them again.
        ledger.fabMain.performClick();
        assertEquals(View.VISIBLE, ledger.fabCredit.getVisibility());
        assertEquals(View.VISIBLE, ledger.debitLabel.getVisibility());
        shot(ledger, "balance-sheet");
        ledger.fabCredit.performClick();
        // getNextStartedActivity consumes the intent, so each click is checked against the screen
        // it started.
        assertEquals(CrPaymentActivity.class.getName(), shadowOf(ledger).getNextStartedActivity().getComponent().getClassName());
        ledger.fabDebit.performClick();
        assertEquals(DrPaymentActivity.class.getName(), shadowOf(ledger).getNextStartedActivity().getComponent().getClassName());
        ledger.fabMain.performClick();
        assertEquals(View.GONE, ledger.creditLabel.getVisibility());
    }

    @Test
    public void creditPaymentIsRecordedAndItsReceiptPrinted() throws Exception {
        // The shop address is stored in vcPref before the screen opens, and the receipt prints it.
        app.getSharedPreferences("vcPref", 0).edit().putString("vcAddress", "12 MG Road, Indore").commit();
        CrPaymentActivity credit = Robolectric.buildActivity(CrPaymentActivity.class).setup().get();
        InputStream printer = pickPrinter(credit);
        // Connecting prints a test line first; reading it here empties the sink, so the later read
        // holds only the receipt.
        assertEquals("Print Success", printed(printer));

        // The account spinner fills from the parties: position 0 shows the first party, and
        // selecting 1 switches the name field to the second.
        StandIn.await(() -> "SURESH PATEL".equals(credit.partyNameInput.getText().toString()));
        credit.accountSpinner.setSelection(1);
        StandIn.await(() -> "ANITA SHARMA".equals(credit.partyNameInput.getText().toString()));
        credit.amountInput.setText("2500");
        credit.remarkInput.setText("Shop rent");
        // cOpC selects the cash payment type, which is recorded as "Cash".
        credit.findViewById(R.id.cOpC).performClick();
        shot(credit, "credit-payment");
        credit.amountButton.performClick();
        // The form clears the amount after a successful submit, which marks the write as finished.
        StandIn.await(() -> credit.amountInput.getText().length() == 0);

        // The new row is found by its remark; AC1002 belongs to the second party, which matches
        // spinner position 1.
        JSONObject entry = StandIn.row("ledger", "Remark", "Shop rent");
        assertEquals("AC1002", entry.getString("AccountNo"));
        assertEquals(2500, entry.getInt("AmountCr"));
        assertEquals("Cash", entry.getString("PaymentType"));
        assertEquals("Payment Submitted Successfully !!", ShadowToast.getTextOfLatestToast());
        String receipt = printed(printer);
        // Receipt lines are matched as substrings, so their order and surrounding layout may
        // change, but padded labels like "Mode   :" must match exactly.
        for (String part : new String[]{"CREDIT RECEIPT", "12 MG Road, Indore", "ANITA SHARMA", "Rs. 2500", "Mode   : Cash", "Remark : Shop rent"}) {
            assertTrue(part + " in " + receipt, receipt.contains(part));
        }
    }

    @Test
    public void debitPaymentIsRecordedAndItsReceiptPrinted() throws Exception {
        DrPaymentActivity debit = Robolectric.buildActivity(DrPaymentActivity.class).setup().get();
        InputStream printer = pickPrinter(debit);
        // Discards the connection test print.
        printed(printer);
        StandIn.await(() -> "SURESH PATEL".equals(debit.partyNameInput.getText().toString()));
        debit.amountInput.setText("800");
        debit.narrationInput.setText("Cash withdrawal");
        // dOpB selects bank, which the receipt shows as "Mode   : Bank".
        debit.findViewById(R.id.dOpB).performClick();
        shot(debit, "debit-payment");
        debit.amountButton.performClick();
        StandIn.await(() -> debit.amountInput.getText().length() == 0);

        JSONObject entry = StandIn.row("ledger", "Remark", "Cash withdrawal");
        assertEquals("AC1001", entry.getString("AccountNo"));
        assertEquals(800, entry.getInt("AmountDr"));
        // A debit row carries zero in the credit column.
        assertEquals(0, entry.getInt("AmountCr"));
        String receipt = printed(printer);
        for (String part : new String[]{"DEBIT RECEIPT", "SURESH PATEL", "Rs. 800", "Mode   : Bank", "Remark : Cash withdrawal"}) {
            assertTrue(part + " in " + receipt, receipt.contains(part));
        }
    }

    @Test
    public void paymentFormsFlagTheFirstEmptyFieldAndSendNothing() {
        CrPaymentActivity credit = Robolectric.buildActivity(CrPaymentActivity.class).setup().get();
        // Waiting until both parties fill the spinner means a missing account can't be why the
        // submit is refused.
        StandIn.await(() -> credit.accountSpinner.getCount() == 2);
        // Validation stops at the first failing check, in the order amount, narration, payment
        // type, so each click only reveals the next one.
        credit.amountButton.performClick();
        assertEquals("Enter Amount", credit.amountInput.getError().toString());
        credit.amountInput.setText("100");
        credit.amountButton.performClick();
        assertEquals("Enter Narration", credit.remarkInput.getError().toString());
        credit.remarkInput.setText("Fee");
        credit.amountButton.performClick();
        assertEquals("Select Payment Type", ShadowToast.getTextOfLatestToast());

        DrPaymentActivity debit = Robolectric.buildActivity(DrPaymentActivity.class).setup().get();
        StandIn.await(() -> debit.accountSpinner.getCount() == 2);
        debit.amountButton.performClick();
        assertEquals("Enter Amount", debit.amountInput.getError().toString());
        debit.amountInput.setText("100");
        debit.amountButton.performClick();
        assertEquals("Enter Narration", debit.narrationInput.getError().toString());
        debit.narrationInput.setText("Fee");
        // The credit form already showed this toast text, which would otherwise satisfy the check
        // below without the debit form showing it.
        ShadowToast.reset();
        debit.amountButton.performClick();
        assertEquals("Select Payment Type", ShadowToast.getTextOfLatestToast());
        // Neither form showed its progress dialog, and the ledger still holds its four seeded
        // rows, so no refused submit sent anything.
        assertTrue(!credit.progressDialog.isShowing() && !debit.progressDialog.isShowing());
        assertEquals(4, StandIn.state("ledger").length());
    }

    @Test
    public void reportForADateRangeIncludesBothBoundDays() {
        ReportPrintingActivity report = Robolectric.buildActivity(ReportPrintingActivity.class).setup().get();
        report.datePickerFab.performClick();
        // Idling the main looper commits the fragment transaction, so the picker can be found by
        // its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) report.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // 5 to 31 January 2024; the seed has rows on 31 Dec, 5 Jan, 31 Jan and 1 Feb.
        picker.startPicker.picker.updateDate(2024, 0, 5);
        ((TabHost) picker.getView()).setCurrentTabByTag("end");
        picker.endPicker.picker.updateDate(2024, 0, 31);
        // button1 is the dialog's positive button.
        picker.getView().findViewById(android.R.id.button1).performClick();
        // Of the rows dated 31 Dec, 5 Jan, 31 Jan and 1 Feb, only the two on the bound days come
        // back, so both ends are inclusive.
        StandIn.await(() -> report.items.size() == 2);

        // pendingText holds the start date with a one-based month and no zero padding: picker
        // month 0, day 5 gives "2024-1-5".
        assertEquals("2024-1-5", report.pendingText);
        // The totals cover only the two rows in range.
        assertEquals("5000", report.creditView.getText().toString());
        assertEquals("1200", report.debitView.getText().toString());
        // Confirming also removes the picker fragment.
        assertNull(report.getFragmentManager().findFragmentByTag("Datepickerdialog"));
        shot(report, "report");
    }

    @Test
    public void timeRangeTabsShowTheirOwnClockInTheHeader() {
        // A bare activity is enough to host the dialog, which uses the framework fragment manager.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TimeRangePickerDialog picker = new TimeRangePickerDialog();
        picker.show(host.getFragmentManager(), "Timepickerdialog");
        // Makes show() take effect now, so the dialog's views exist before the clocks are set.
        host.getFragmentManager().executePendingTransactions();
        picker.startClock.picker.setHour(9);
        picker.startClock.picker.setMinute(30);
        // Set while the start tab shows, so only the tab change brings the end clock to the header.
        picker.endClock.picker.setHour(18);
        picker.endClock.picker.setMinute(5);
        // With the start tab showing, the header reflects only the start clock, in 12-hour form
        // without hour padding; hour 18 on the end clock appears later as 6 PM.
        assertEquals("9:30 AM", picker.hourView.getText() + ":" + picker.minuteView.getText() + " " + picker.amPmView.getText());

        picker.tabHost.setCurrentTabByTag("end");
        assertEquals("6:05 PM", picker.hourView.getText() + ":" + picker.minuteView.getText() + " " + picker.amPmView.getText());
        // Puts the end tab into minute selection. Back on the start tab the hour view is still
        // blue, and on the end tab the minute view is, so each tab keeps its own highlighted
        // field.
        picker.minuteView.performClick();
        picker.tabHost.setCurrentTabByTag("start");
        assertEquals("9:30 AM", picker.hourView.getText() + ":" + picker.minuteView.getText() + " " + picker.amPmView.getText());
        assertEquals(Color.BLUE, picker.hourView.getCurrentTextColor());
        picker.tabHost.setCurrentTabByTag("end");
        assertEquals(Color.BLUE, picker.minuteView.getCurrentTextColor());
    }

    @Test
    public void partyMasterListsAddsAndDeletesParties() {
        // The controller is kept so the screen can later be paused and resumed to reload the list.
        ActivityController<PartyMasterActivity> controller = Robolectric.buildActivity(PartyMasterActivity.class).setup();
        PartyMasterActivity parties = controller.get();
        StandIn.await(() -> parties.partyList.size() == 2);
        PartyViewHolder first = (PartyViewHolder) row(parties.partyRecyclerView, 0);
        // Rows prefix the name with "Party Name : ".
        assertEquals("Party Name : SURESH PATEL", first.nameView.getText().toString());
        shot(parties, "party-master");

        parties.addPartyFab.performClick();
        Intent add = shadowOf(parties).getNextStartedActivity();
        AddPartyInfoActivity form = Robolectric.buildActivity(AddPartyInfoActivity.class, add).setup().get();
        EditText[] fields = {form.customerNameInput, form.fatherNameInput, form.accountNoInput, form.mobileInput, form.addressInput};
        String[] values = {"MEENA JOSHI", "ARUN JOSHI", "AC1003", "9826033333", "7 Hill Road, Ujjain"};
        // Fields are checked in form order. Each save click flags the current empty field and
        // shows no progress dialog, and only then is that field filled, so after the loop all five
        // hold values.
        for (int i = 0; i < fields.length; i++) {
            // Each empty field in turn is flagged, and nothing is sent.
            form.saveButton.performClick();
            assertTrue(fields[i].getError() != null && !form.progressDialog.isShowing());
            fields[i].setText(values[i]);
        }
        // Five refused saves left the stored parties at two.
        assertEquals(2, StandIn.state("parties").length());
        shot(form, "add-party");
        form.saveButton.performClick();
        // A successful save finishes the form.
        StandIn.await(form::isFinishing);
        assertEquals("AC1003", StandIn.row("parties", "CustomerName", "MEENA JOSHI").optString("AccountNo"));

        // Pause then resume makes the list screen reload, which is how the new party appears.
        controller.pause().resume();
        StandIn.await(() -> parties.partyList.size() == 3);
        // Delete declined: "No" keeps the party.
        row(parties.partyRecyclerView, 0).itemView.findViewById(R.id.prDelBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining leaves all three parties stored.
        assertEquals(3, StandIn.state("parties").length());
        row(parties.partyRecyclerView, 0).itemView.findViewById(R.id.prDelBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> parties.partyList.size() == 2);
        // Confirming removed the first seeded party from the stored table, not just from the list.
        assertNull(StandIn.row("parties", "CustomerName", "SURESH PATEL"));
    }
}
