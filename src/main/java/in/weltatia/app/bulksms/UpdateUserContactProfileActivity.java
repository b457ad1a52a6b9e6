/*
 * Shows a form of twelve card fields for the logged-in user. onCreate finds the views, wires Save,
 * and fetches the stored details as a JSON array, filling the fields from its first object.
 * saveProfile copies every field into the user* strings and stops at the first of eight required
 * fields that is empty. Otherwise it shows a progress dialog and queues a ParamsRequest built from
 * this activity, and UpdateContactResponseListener handles both outcomes.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import app.SessionHelper;
import in.weltatia.app.bulksms.modal.GetUserDetailsM;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import ui.DialogHelper;
import util.EditTextUtil;

/**
 * Edits the business card that UserAboutMeFragment shows. The form opens with the stored details;
 * Save posts them as ParamsRequest kind 7 (the ed* keys with their values) to
 * UpdateUserDetails.php, and UpdateContactResponseListener closes the screen after the reply.
 */
public class UpdateUserContactProfileActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public EditText cardNameInput, designationInput, mobileInput, whatsAppInput, emailInput, aboutMeInput,
            companyInput, serviceInput, webInput, facebookInput, linkedInInput, instagramInput;
    public MaterialButton saveButton;

    // The keys are the card's column names; the Twitter id is not among the 13 pairs, so it keeps
    // its stored value.
    public final String edUserName = "user_id";
    public final String edCardName = "oFullName";
    public final String edDesignation = "oJobTitle";
    public final String edSiteType = "oAboutMe";
    public final String edCompanyWorking = "oAboutCom";
    public final String edPartyHeadline = "oComService";
    /**
     * Key names don't match their fields: edAccountant carries the mail key and edAccountantNumber
     * the mobile key. Pair each key with the user* string that saveProfile fills from the same
     * input.
     */
    public final String edAccountant = "oMailId";
    public final String edAccountantNumber = "oMobNo";
    public final String edPartyNumber = "oWpNo";
    public final String edWeb = "oWebId";
    public final String edAddress = "oFbId";
    public final String edYear = "oLinkedInId";
    public final String edRefer = "oInstaId";

    /**
     * saveProfile fills these from the inputs before the request is built; username comes from the
     * session in onCreate. The names don't follow the fields: userAccountNumber holds the mobile,
     * userAccountName the email, and userAddress the Facebook id.
     */
    public String username, profileName, userDesignation, userIndentity, userWorkingCompany, userPartyType,
            userAccountName, userAccountNumber, userPartyNumber, userWeb, userAddress, userYear, userRefer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_profile);

        // Read before the fetch below, which puts it in the query string as the id.
        username = SessionHelper.getInstance(this).loadSavedUser().getUsername();
        progressDialog = new ProgressDialog(this);

        cardNameInput = findViewById(R.id.pCardName);
        designationInput = findViewById(R.id.pDesignation);
        mobileInput = findViewById(R.id.pMobile);
        whatsAppInput = findViewById(R.id.pWhatsApp);
        emailInput = findViewById(R.id.pEmail);
        aboutMeInput = findViewById(R.id.pAboutMe);
        companyInput = findViewById(R.id.pCompany);
        serviceInput = findViewById(R.id.pService);
        webInput = findViewById(R.id.pWeb);
        facebookInput = findViewById(R.id.pFacebook);
        linkedInInput = findViewById(R.id.pLinkedIn);
        instagramInput = findViewById(R.id.pInstagram);
        saveButton = findViewById(R.id.pSaveBtn);

        // Save works before the details arrive; the fields then hold only what was typed.
        saveButton.setOnClickListener(v -> saveProfile());

        // The form starts from the stored card, so only what the user changes is new.
        JsonArrayRequest request = new JsonArrayRequest("https://app.example/api/v1/GetUserDetails.php?id=" + username,
                response -> {
                    // An empty array leaves the form blank; if there are several objects, only the
                    // first is read.
                    if (response.length() > 0) {
                        GetUserDetailsM details = new Gson().fromJson(response.optJSONObject(0).toString(), GetUserDetailsM.class);
                        cardNameInput.setText(details.getoFullName());
                        designationInput.setText(details.getoJobTitle());
                        mobileInput.setText(details.getoMobNo());
                        whatsAppInput.setText(details.getoWpNo());
                        emailInput.setText(details.getoMailId());
                        aboutMeInput.setText(details.getoAboutMe());
                        companyInput.setText(details.getoAboutCom());
                        serviceInput.setText(details.getoComService());
                        webInput.setText(details.getoWebId());
                        facebookInput.setText(details.getoFbId());
                        linkedInInput.setText(details.getoLinkedInId());
                        instagramInput.setText(details.getoInstaId());
                    }
                }, error -> DialogHelper.error(1, this, "Oops !! Check Your Internet Connection.").show());
        RequestQueueHandler.getInstance().addToRequestQueue(request);
    }

    /**
     * Checks the card's required fields in form order (name to services; the web and social ids
     * may stay empty). The first empty one is marked and nothing is sent.
     */
    public void saveProfile() {
        // Every value is read before validation, so the user* fields match the form even when the
        // save stops early.
        profileName = EditTextUtil.getText(cardNameInput);
        userDesignation = EditTextUtil.getText(designationInput);
        userAccountNumber = EditTextUtil.getText(mobileInput);
        userPartyNumber = EditTextUtil.getText(whatsAppInput);
        userAccountName = EditTextUtil.getText(emailInput);
        userIndentity = EditTextUtil.getText(aboutMeInput);
        userWorkingCompany = EditTextUtil.getText(companyInput);
        userPartyType = EditTextUtil.getText(serviceInput);
        userWeb = EditTextUtil.getText(webInput);
        userAddress = EditTextUtil.getText(facebookInput);
        userYear = EditTextUtil.getText(linkedInInput);
        userRefer = EditTextUtil.getText(instagramInput);

        // The two arrays pair by index, required[i] with messages[i], so their order and length
        // must stay in step.
        EditText[] required = {cardNameInput, designationInput, mobileInput, whatsAppInput, emailInput, aboutMeInput,
                companyInput, serviceInput};
        String[] messages = {"Enter Name", "Enter Designation", "Enter Mobile Number", "Enter WhatsApp Number",
                "Enter Email Id", "Enter About Me", "Enter Company Details", "Enter Products & Services"};
        for (int i = 0; i < required.length; i++) {
            // TextUtils.isEmpty counts both null and "" as empty.
            if (TextUtils.isEmpty(EditTextUtil.getText(required[i]))) {
                required[i].setError(messages[i]);
                required[i].requestFocus();
                return;
            }
        }
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        UpdateContactResponseListener listener = new UpdateContactResponseListener(this);
        RequestQueueHandler.getInstance().addToRequestQueue(new ParamsRequest(this, Request.Method.POST,
                "https://app.example/api/v1/UpdateUserDetails.php", listener, listener, 7));
    }
}
