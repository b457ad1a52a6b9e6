/*
 * Runs the login, registration and logout screens under Robolectric against StandIn's seeded
 * users. setUp resets the data and drops the SessionHelper singleton before creating it again, so
 * a user saved by one test never lets the next skip the login form. logIn types credentials and
 * clicks the button, and started drains the application's queue of started activities to see where
 * a screen navigated. Together they let the tests follow login to a main screen, registration back
 * to login, and logout from the company menu.
 */
package in.weltatia.app.bulksms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.SessionHelper;
import in.weltatia.app.bulksms.modal.UserLoginData_M;

/** Log in, register, log out: the way into the app, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        StandIn.reset();
        // Clearing the static instance makes getInstance build a new helper for this application.
        SessionHelper.instance = null;
        SessionHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The next started activity of the class (or with the action), skipping others such as the permission screen. */
    static Intent started(String name) {
        // Pops intents off the queue until one matches. Skipped intents and the matched one are
        // gone for later calls, and null means the queue ran out.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // A name matches either the intent's action, as with ACTION_VIEW, or the end of the
            // target class name, so a simple class name is enough.
            if (name.equals(i.getAction()) || (i.getComponent() != null && i.getComponent().getClassName().endsWith(name))) {
                return i;
            }
        }
        return null;
    }

    /**
     * Builds a fresh login screen on every call, so errors set on an earlier one don't carry over.
     */
    static LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(username);
        login.passwordInput.setText(password);
        login.findViewById(R.id.eBtnLogin).performClick();
        return login;
    }

    @Test
    public void logInOpensTheUserScreen() {
        LoginActivity login = logIn("ravi", "ravi123");
        // The login request completes asynchronously, and the screen finishes only after a
        // successful answer.
        StandIn.await(login::isFinishing);
        assertNotNull(started("UserMainActivity"));
        // The session now holds the user the server returned; role "U" is what leads to the user
        // screen.
        assertEquals("RAVI KUMAR", SessionHelper.loadSavedUser().getFull_name());
        assertEquals("U", SessionHelper.loadSavedUser().getUser_role());
    }

    @Test
    public void aSavedAdminGoesStraightToTheCompanyScreen() {
        SessionHelper.saveUser(new UserLoginData_M(2, "admin", "WELTATIA ADMIN", "9876500000", "pictures/user.png", "WEL01", "A", ""));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A saved session with role "A" makes the login screen finish during setup, without any
        // input.
        assertTrue(login.isFinishing());
        assertNotNull(started("CompanyMainActivity"));
    }

    @Test
    public void emptyFieldIsFlaggedAndAWrongPasswordIsRefused() {
        LoginActivity login = logIn("", "ravi123");
        assertEquals("Please Enter User Name", login.usernameInput.getError().toString());
        login = logIn("ravi", "");
        assertEquals("Please Enter Password", login.passwordInput.getError().toString());
        // Neither empty field started the progress bar or showed a toast, so no request was sent.
        assertEquals(View.GONE, login.findViewById(R.id.eProgressBar).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        LoginActivity wrong = logIn("ravi", "nope");
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Username or Password", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        // A refused login saves no user: loadSavedUser still returns an object, but its username
        // is null.
        assertNull(SessionHelper.loadSavedUser().getUsername());
    }

    static RegistrationActivity openRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.eRegisterLink).performClick();
        // The intent the register link started is taken from the queue to build the registration
        // screen.
        return Robolectric.buildActivity(RegistrationActivity.class, started("RegistrationActivity")).setup().get();
    }

    /**
     * Fills the five fields in form order, then submits.
     */
    static void fill(RegistrationActivity reg, String username, String comCode, String name, String mobile, String email) {
        String[] values = {username, comCode, name, mobile, email};
        EditText[] fields = {reg.usernameField, reg.comCodeField, reg.fullNameField, reg.mobileField, reg.emailField};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        reg.registerButton.performClick();
    }

    @Test
    public void registerThenLogIn() {
        RegistrationActivity reg = openRegistration();
        fill(reg, "Asha Shop", "WEL01", "asha verma", "9876500077", "asha@mail.example");
        StandIn.await(() -> !reg.progressDialog.isShowing());
        assertEquals("Success !! Contact with Admin for Password", ShadowToast.getTextOfLatestToast());
        // A successful registration clears the form.
        assertEquals("", reg.usernameField.getText().toString());
        // A mixed-case username with a space is stored lowercased with the space removed, and the
        // full name is stored in upper case.
        JSONObject user = StandIn.row("users", "username", "ashashop");
        assertEquals("ASHA VERMA", user.optString("full_name"));
        assertEquals("9876500077", user.optString("mobile_number"));
        assertEquals("asha@mail.example", user.optString("email"));
        assertEquals("WEL01", user.optString("com_id"));

        reg.backToLoginView.performClick();
        assertNotNull(started("LoginActivity"));
        // The admin hands the generated password over; with it the new user logs in.
        LoginActivity login = logIn("ashashop", user.optString("password"));
        StandIn.await(login::isFinishing);
        assertNotNull(started("UserMainActivity"));
    }

    @Test
    public void registrationFlagsAnEmptyFieldAndRefusesADuplicate() {
        RegistrationActivity reg = openRegistration();
        int users = StandIn.state("users").length();
        // The empty company code is flagged on its own field. No progress dialog opens and the
        // user count stays the same, so nothing was sent.
        fill(reg, "neha", "", "neha", "9876500088", "neha@mail.example");
        assertEquals("Enter Company Name", reg.comCodeField.getError().toString());
        assertFalse(reg.progressDialog.isShowing());
        assertEquals(users, StandIn.state("users").length());

        // The username already exists in the seed, so the server refuses it, still adding no row.
        fill(reg, "ravi", "WEL01", "ravi", "9876500099", "other@mail.example");
        StandIn.await(() -> !reg.progressDialog.isShowing());
        assertEquals("Username , email or number already registered", ShadowToast.getTextOfLatestToast());
        assertEquals(users, StandIn.state("users").length());
    }

    @Test
    public void logOutFromTheMenu() {
        SessionHelper.saveUser(new UserLoginData_M(2, "admin", "WELTATIA ADMIN", "9876500000", "pictures/user.png", "WEL01", "A", ""));
        CompanyMainActivity main = Robolectric.buildActivity(CompanyMainActivity.class).setup().get();
        // Logging out clears the saved user, finishes the screen and opens login.
        shadowOf(main).clickMenuItem(R.id.mLogout);
        assertTrue(main.isFinishing());
        assertNull(SessionHelper.loadSavedUser().getUsername());
        assertNotNull(started("LoginActivity"));
    }
}
