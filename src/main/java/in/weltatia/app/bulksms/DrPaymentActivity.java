/*
 * Runs the debit entry screen. onCreate binds the views, opens the device picker when no printer
 * socket is held, builds the progress dialog and loads the current user's account holders. The
 * static socket and stream belong to CrPaymentActivity, so both payment screens share one printer
 * connection: onActivityResult takes the socket that DeviceList connected, and onDestroy closes
 * and clears it. ClickDispatcher handles the pay button with kind 2 and the saved address, and
 * drSelect sets paymentType from the radio buttons.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Debit-payment screen, the twin of CrPaymentActivity. It prints through the same static printer
 * connection and print helpers of CrPaymentActivity.
 */
public class DrPaymentActivity extends AppCompatActivity {

    public final String accountNoKey = "AccountNo";
    public final String amountDrKey = "AmountDr";
    public final String paymentTypeKey = "PaymentType";
    public final String remarkKey = "Remark";
    public final String userCodeKey = "UserCode";
    public final ArrayList accountHolders = new ArrayList();
    public RadioGroup paymentGroup;
    public EditText dateInput, partyNameInput, amountInput, narrationInput;
    public Spinner accountSpinner;
    public MaterialButton amountButton;
    public String paymentType = "", amount, narration, fullName, username, companyId, dateText;
    public ProgressDialog progressDialog;

    public void drSelect(View view) {
        // Only a checked button changes paymentType, which stays "" until Bank or Cash is picked.
        boolean checked = ((MaterialRadioButton) view).isChecked();
        // The two ids are the Bank and Cash buttons; a click on any other view leaves paymentType
        // as it was.
        int id = view.getId();
        if (id == R.id.dOpB) {
            if (checked)
                paymentType = "Bank";
        } else if (id == R.id.dOpC)
            if (checked) paymentType = "Cash";
    }

    /**
     * The progress dialog must exist before this call because it is shown here; onCreate builds it
     * first.
     */
    public final void loadAccountHolders() {
        progressDialog.show();
        // The username is URI-encoded into the query. The handler built with kind 1 takes the
        // answer, and the one with kind 2 takes the error.
        final JsonArrayRequest userSRequest = new JsonArrayRequest(Request.Method.GET, "https://service.example/api/v1/GetAccountHolderList.php?id=" + Uri.encode(username), null, new DrPaymentResponseHandler(this, 1), new DrPaymentResponseHandler(this, 2));
        RequestQueueHandler.getInstance().addToRequestQueue(userSRequest);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        try {
            // Takes the socket that DeviceList left in its static field; its stream is the one the
            // print helpers write to.
            CrPaymentActivity.bluetoothSocket = DeviceList.bluetoothSocket;
            // DeviceList's field stays null until a connect succeeds, so leaving the picker
            // without any connection prints nothing.
            if (CrPaymentActivity.bluetoothSocket != null) {
                CrPaymentActivity.printStream = CrPaymentActivity.bluetoothSocket.getOutputStream();
                // A test line is printed at once over the new stream.
                CrPaymentActivity.printText("Print Success");
            }
        } catch (Exception e) {
            // A failure to get the stream or to print is only logged, and the screen stays usable.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_payment);

        paymentGroup = findViewById(R.id.dRadioGroup);
        dateInput = findViewById(R.id.iDrDate);
        accountSpinner = findViewById(R.id.iDrAccountNo);
        partyNameInput = findViewById(R.id.iDrPartyName);
        amountInput = findViewById(R.id.iDrAmount);
        narrationInput = findViewById(R.id.iDrRemark);
        amountButton = findViewById(R.id.iDrAmountBtn);

        SharedPreferences myPrefs = getSharedPreferences("vcPref", MODE_PRIVATE);
        // The trimmed address, which may be empty, goes to the pay button's handler.
        String address = myPrefs.getString("vcAddress", "").trim();

        // The device picker opens only when no printer socket is held.
        if (CrPaymentActivity.bluetoothSocket == null) {
            // onActivityResult checks neither the request code 0 nor the result code, so any
            // return from the picker runs the socket check.
            startActivityForResult(new Intent(getApplicationContext(), DeviceList.class), 0);
        }

        // The dialog has to be built before loadAccountHolders, which shows it.
        progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        // Neither back nor a touch outside can cancel it, so it stays up until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // username has to be set before loadAccountHolders puts it into the request URL.
        UserLoginData_M user = SessionHelper.getInstance(this).loadSavedUser();
        username = user.getUsername();
        fullName = user.getFull_name();
        companyId = user.getCom_id();

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        loadAccountHolders();

        // dateText keeps the same text that the date field shows.
        dateText = df.format(new Date());
        dateInput.setText(dateText);

        amountButton.setOnClickListener(new ClickDispatcher(this, 2, address));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the printer connection, so the next visit asks for a device again.
        try {
            // The null check keeps onDestroy from touching the stream when no printer was ever
            // connected.
            if (CrPaymentActivity.bluetoothSocket != null) {
                // The stream is closed before the socket, and the field is cleared last, so an
                // IOException from either close skips the clearing and leaves the field set.
                CrPaymentActivity.printStream.close();
                CrPaymentActivity.bluetoothSocket.close();
                CrPaymentActivity.bluetoothSocket = null;
            }
        } catch (IOException e) {
            // A close failure is only logged, and destruction carries on.
            e.printStackTrace();
        }
    }
}
