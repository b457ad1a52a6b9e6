/*
 * Shows the saved user's current message text and a field for a new one. onCreate loads the saved
 * user and fills msgView from getText_me. It hands the text view and the update button to
 * UpdateMsgClickListener codes 0 and 1, which receive this activity and so reach username, the
 * field, the progress dialog and the two key strings.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.SessionHelper;
import androidx.appcompat.app.AppCompatActivity;
import in.weltatia.app.bulksms.modal.UserLoginData_M;

public class UpdateMsgActivity extends AppCompatActivity {

    public TextView msgView;
    public EditText msgTempField;
    public MaterialButton updateButton;
    public String username;
    public ProgressDialog progressDialog;

    /**
     * The key spellings are kept as final fields so any code holding the activity uses the same
     * names.
     */
    public final String userIdKey = "user_id";
    public final String msgTextKey = "msg_text";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_msg);

        SessionHelper.getInstance(this);
        UserLoginData_M userLoginDataM = SessionHelper.loadSavedUser();
        username = userLoginDataM.getUsername();

        msgView = findViewById(R.id.iTextViewMsg);
        msgTempField = findViewById(R.id.eTextMsgTemp);
        updateButton = findViewById(R.id.eBtnUpdateMsg);
        progressDialog = new ProgressDialog(this);

        msgView.setText(userLoginDataM.getText_me());
        msgView.setOnClickListener(new UpdateMsgClickListener(this, 0));

        updateButton.setOnClickListener(new UpdateMsgClickListener(this, 1));

    }
}
