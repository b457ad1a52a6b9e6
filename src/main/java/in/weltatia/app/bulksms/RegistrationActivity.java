/*
 * Sets up the sign-up form. onCreate makes a deviceId, binds the five input fields and wires two
 * RegistrationClickListener instances: code 0 on the back-to-login text and code 1 on the register
 * button. Both listeners receive this activity, so they reach the fields, the progress dialog and
 * the key constants through its public members.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class RegistrationActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public TextView backToLoginView;
    public EditText usernameField, fullNameField, mobileField, emailField, comCodeField;
    public MaterialButton registerButton;
    public static final int defaultValue = 0;

    /**
     * The key spellings live on the activity as final strings, so any code holding the activity
     * uses the same names for each form value.
     */
    public final String userCodeKey = "UserCode";
    public final String fullNameKey = "FullName";
    public final String mobileKey = "Mobile";
    public final String emailKey = "Email";
    public final String passwordKey = "Password";
    public final String comCodeKey = "ComCode";

    public String deviceId;
    /**
     * onCreate assigns none of the pending and saved values, so they stay null until other code
     * sets them.
     */
    public String pendingUsername;
    public String pendingMobile;
    public String pendingFullName;
    public String savedPassword;
    public String savedToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // AppUtils.generateCode is called again on every onCreate, including when the screen is
        // recreated.
        deviceId = AppUtils.generateCode();
        progressDialog = new ProgressDialog(this);

        backToLoginView = findViewById(R.id.rBackToLogin);
        usernameField = findViewById(R.id.rTextUsername);
        fullNameField = findViewById(R.id.rTextFullName);
        mobileField = findViewById(R.id.rTextMobile);
        emailField = findViewById(R.id.rTextEmail);
        comCodeField = findViewById(R.id.rTexComCode);
        registerButton = findViewById(R.id.eBtnReg);

        backToLoginView.setOnClickListener(new RegistrationClickListener(this, 0));
        registerButton.setOnClickListener(new RegistrationClickListener(this, 1));
    }
}
