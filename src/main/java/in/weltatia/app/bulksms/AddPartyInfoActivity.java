/*
 * Screen for entering a party's details: customer name, father's name, mobile, account number and
 * address. onCreate inflates the layout, binds the five inputs and the save button, and creates a
 * progress dialog that is not shown here. It reads the logged-in username from the saved session.
 * It then hands save clicks to a ScreenClickListener built with selector 4 and this activity, so
 * the listener reaches the inputs, key strings, username and dialog through the activity's public
 * fields.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import app.SessionHelper;

import in.weltatia.app.bulksms.modal.UserLoginData_M;

public class AddPartyInfoActivity extends AppCompatActivity {

    public String customerName, fatherName, mobileNo, accountNo, address, username;
    public EditText customerNameInput, fatherNameInput, mobileInput, accountNoInput, addressInput;

    public final String customerNameKey = "CustomerName";
    public final String fatherNameKey = "FatherName";
    public final String mobileNoKey = "MobileNo";
    public final String accountNoKey = "AccountNo";
    public final String addressKey = "Address";
    public final String userCodeKey = "UserCode";
    public MaterialButton saveButton;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_party_info);

        // Created with the AppCompat alert dialog theme and no message. Anything that shows it
        // must set the text first if one is wanted.
        progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_Dialog_Alert);
        customerNameInput = findViewById(R.id.iCstName);
        fatherNameInput = findViewById(R.id.iCstFName);
        accountNoInput = findViewById(R.id.iCstAccNo);
        mobileInput = findViewById(R.id.iCstMobile);
        addressInput = findViewById(R.id.iCstAddress);
        saveButton = findViewById(R.id.iPartyInsertBtn);
        SessionHelper sh = SessionHelper.getInstance(this);
        UserLoginData_M user = sh.loadSavedUser();
        // Read once at creation. A user who logs in again while this screen stays open is not
        // picked up.
        username = user.getUsername();

        // The listener gets the activity itself rather than the field values, so it sees whatever
        // the inputs hold at click time, not at creation.
        saveButton.setOnClickListener(new ScreenClickListener(4, this));
    }
}
