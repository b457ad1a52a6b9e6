/*
 * Credit payment screen that records a payment against an account holder and prints receipts on a
 * Bluetooth printer. The socket and output stream are static, so they outlive one instance and are
 * shared with the static print helpers, which write straight to printStream. onCreate opens
 * DeviceList for a result when no socket exists yet; onActivityResult then picks up
 * DeviceList.bluetoothSocket, opens its stream and prints a test line. onCreate also configures
 * the progress dialog, reads the user, loads the account holder list through Volley, fills today's
 * date and gives the saved printer address to ClickDispatcher 1. onDestroy closes the stream and
 * socket and clears the static socket.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.SessionHelper;
import app.ui.feedback.ClickDispatcher;

import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CrPaymentActivity extends AppCompatActivity {

    public static BluetoothSocket bluetoothSocket;
    public static OutputStream printStream;
    public final String accountNoKey = "AccountNo";
    public final String amountCrKey = "AmountCr";
    public final String paymentTypeKey = "PaymentType";
    public final String remarkKey = "Remark";
    public final String userCodeKey = "UserCode";
    public final ArrayList accountHolders = new ArrayList();
    public RadioGroup paymentGroup;
    public EditText dateInput, partyNameInput, amountInput, remarkInput;
    public Spinner accountSpinner;
    public MaterialButton amountButton;
    public String paymentType = "", fullName, username, companyId, dateText, addressText, receiptTitle, receiptSubtitle,receiptFooter;
    public ProgressDialog progressDialog;

    /**
     * Right-pads a line with spaces to 31 characters, so receipt columns line up. For example,
     * "Amount: 100" has 11 characters and gets 20 spaces. A line of 31 or more characters is
     * returned unchanged.
     */
    public static String padLine(String line) {
        String paddedLine = line + new String();
        if (paddedLine.length() < 31)
            paddedLine = new StringBuilder(line).append(new String(new char[31 - line.length()]).replace("\0", " ")).append(new String()).toString();
        return paddedLine;
    }

    // !!: Formatted and print in different lines
    public static void printLine(int header, String name) {
        // Each case sends a three-byte ESC '!' command that sets the printer's print mode. Any
        // header outside 0 to 3 sends none, so the printer keeps its previous mode.
        byte[] font;
        switch (header) {
            case 0:
                font = new byte[]{0x1b, 0x21, 0x03};
                break;
            case 1:
                font = new byte[]{0x1b, 0x21, 0x08};
                break;
            case 2:
                font = new byte[]{0x1b, 0x21, 0x20};
                break;
            case 3:
                font = new byte[]{0x1b, 0x21, 0x10};
                break;
            default:
                font = null;
        }
        try {
            if (font != null) {
                printStream.write(font);
            }
            // Every line is centred, then ended with 0x0A (line feed). Text is encoded in the
            // platform's default charset. Only IOException is caught, so printStream must already
            // be open.
            printStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            printStream.write(name.getBytes());
            printStream.write(0x0A);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the paper using the LINE_FEED command. Like the other helpers it needs printStream to
     * be set.
     */
    public static void printReset() {
        try {
            printStream.write(PrinterCommands.LINE_FEED);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // !!: Print in same line
    public static void printText(String details) {
        // Writes no line feed, so consecutive calls continue on the same printed line.
        try {
            printStream.write(details.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Given a clicked radio button, sets paymentType to "Bank" or "Cash" only when that button is
     * checked. Other IDs leave it unchanged.
     */
    public void crSelect(View view) {
        boolean checked = ((MaterialRadioButton) view).isChecked();
        int id = view.getId();
        if (id == R.id.cOpB) {
            if (checked)
                paymentType = "Bank";
        } else if (id == R.id.cOpC)
            if (checked) paymentType = "Cash";
    }

    public final void loadAccountHolders() {
        // The dialog is shown before the request is queued, so progressDialog must be created
        // before this is called, as onCreate does.
        progressDialog.show();
        // Handler selector 0 receives the JSON array and selector 1 receives errors. The username
        // is URI-encoded for the query string.
        final JsonArrayRequest userSRequest = new JsonArrayRequest(Request.Method.GET, "https://service.example/api/v1/GetAccountHolderList.php?id=" + Uri.encode(username), null, new CrPaymentResponseHandler(this, 0), new CrPaymentResponseHandler(this, 1));
        RequestQueueHandler.getInstance().addToRequestQueue(userSRequest);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Runs for any request code or result, including a cancelled device pick. In that case
        // DeviceList.bluetoothSocket may be null and nothing is opened.
        try {
            bluetoothSocket = DeviceList.bluetoothSocket;
            if (bluetoothSocket != null) {
                printStream = bluetoothSocket.getOutputStream();
                // Test print confirming the stream works right after the connection is taken.
                printText("Print Success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cr_payment);

        paymentGroup = findViewById(R.id.cRadioGroup);
        MaterialRadioButton cOpC = findViewById(R.id.cOpC);
        MaterialRadioButton cOpB = findViewById(R.id.cOpB);
        dateInput = findViewById(R.id.iCrDate);
        accountSpinner = findViewById(R.id.iCrAccountNo);
        partyNameInput = findViewById(R.id.iCrPartyName);
        amountInput = findViewById(R.id.iCrAmount);
        remarkInput = findViewById(R.id.iCrRemark);
        amountButton = findViewById(R.id.iCrAmountBtn);

        SharedPreferences myPrefs = getSharedPreferences("vcPref", MODE_PRIVATE);
        // Printer address saved in private preferences, trimmed of whitespace. It is passed on to
        // the amount button's handler.
        String address = myPrefs.getString("vcAddress", "").trim();

        // A socket kept by an earlier instance is reused without asking again, because the field
        // is static.
        if (bluetoothSocket == null) {
            Intent startDeviceIntent = new Intent(getApplicationContext(), DeviceList.class);
                startActivityForResult(startDeviceIntent, 0);
        }

        progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // Neither the back key nor an outside tap can dismiss the dialog, so only code can close
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        SessionHelper sh = SessionHelper.getInstance(this);
        UserLoginData_M user = sh.loadSavedUser();
        username = user.getUsername();
        fullName = user.getFull_name();
        companyId = user.getCom_id();


        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // Called after the dialog is configured but before the user fields are read below.
        // loadAccountHolders reads username, which is still unset on this line.
        loadAccountHolders();

        // Pattern dd-MM-yyyy gives the day and month as two digits and the year as four, joined by
        // hyphens.
        dateText = df.format(new Date());
        dateInput.setText(dateText);

        // Selector 1 with the printer address. The dispatcher receives the activity and so reaches
        // its inputs and fields.
        amountButton.setOnClickListener(new ClickDispatcher(this, 1, address));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (bluetoothSocket != null) {
                // The stream is closed before its socket. If either close throws, the remaining
                // steps are skipped and bluetoothSocket keeps its value.
                printStream.close();
                bluetoothSocket.close();
                // Clearing the static socket makes the next instance open DeviceList again.
                bluetoothSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
