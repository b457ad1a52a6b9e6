/*
 * Decides at start-up whether the login form is needed. It loads the saved user from
 * SessionHelper. If a username is present and the role is known, it finishes itself and opens that
 * role's main screen before any layout is set. Otherwise it inflates the form and wires its two
 * controls to LoginClickListener kinds, which read usernameInput and passwordInput.
 */
package in.weltatia.app.bulksms;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.SessionHelper;

import in.weltatia.app.bulksms.modal.UserLoginData_M;

/**
 * The launcher: the login form. A user already saved in the session goes straight to the screen of
 * their role, as LoginTask sends a user who has just logged in.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Public so LoginClickListener can read them; they are only set when the form is shown.
     */
    public EditText usernameInput, passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserLoginData_M user = SessionHelper.getInstance(getApplicationContext()).loadSavedUser();
        // A null username means no saved session, so the form is shown.
        if (user.getUsername() != null) {
            // Role "U" opens the user screen and "A" the company screen; any other role stays on
            // the form.
            if ("U".equals(user.getUser_role())) {
                // Finishing first takes the login screen off the back stack, so Back from the main
                // screen doesn't return here.
                finish();
                startActivity(new Intent(getApplicationContext(), UserMainActivity.class));
                return;
            }
            if ("A".equals(user.getUser_role())) {
                finish();
                startActivity(new Intent(getApplicationContext(), CompanyMainActivity.class));
                return;
            }
        }

        setContentView(R.layout.activity_login);
        usernameInput = findViewById(R.id.eLoginUsername);
        passwordInput = findViewById(R.id.eLoginPassword);

        // 0 validates the form and logs in, 1 opens registration.
        findViewById(R.id.eBtnLogin).setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.eRegisterLink).setOnClickListener(new LoginClickListener(this, 1));
    }
}
