/*
 * Sends a personalised message to the entries in contacts. onCreate loads messageLimit and
 * pauseSeconds from the same "mTextSMS" file as SmsFromNotepadActivity and reads the saved
 * username. It fills a group picker with nine fixed names, takes a timed partial wake lock and
 * prepares a non-cancelable horizontal progress dialog. The group button goes to ClickDispatcher
 * with code 3 and the picker, and the send button to ScreenClickListener with code 9.
 * sendNextMessage sends to the contact at mCurrentIndex and does not advance it.
 */
package in.weltatia.app.bulksms;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.SessionHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.feedback.ClickDispatcher;
import in.weltatia.app.bulksms.modal.ContactBookListDataM;
import in.weltatia.app.bulksms.modal.UserLoginData_M;

import java.util.ArrayList;

public class SmsFromOnlineDatabaseActivity extends AppCompatActivity {

    public String username, groupName, groupFilter;
    public ListView numbersList;
    public EditText messageField;
    public MaterialButton sendButton;
	
	// for track of current index
    public int mCurrentIndex = 0;
	// for know message sent status
    public PendingIntent mSentIntent;
    public int mSentIndex = 0;
	// used for loading preference data
    public SharedPreferences prefs;
	
    
	public static int messageLimit;
    public static int pauseSeconds;
    
    public PowerManager.WakeLock wakeLock;
    
    public ProgressDialog progressDialog;
    
    public final ArrayList contacts = new ArrayList<>();
    public RadioGroup sourceRadioGroup;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_from_database);
		
		// accessing shared preference
		prefs = getSharedPreferences("mTextSMS", MODE_PRIVATE);

		// The defaults written here leave out "deleteNum". If this screen fills the file first,
		// SmsFromNotepadActivity later finds a non-empty file and falls back to 1 for that key.
		if (prefs.getAll().isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            
            editor.putString("limit", "10");
            editor.putString("pause", "5");
            editor.putString("key", "0");
            
            editor.apply();
            
            messageLimit = 10;
            pauseSeconds = 5;
        } else {
            messageLimit = Integer.parseInt(prefs.getString("limit", ""));
            pauseSeconds = Integer.parseInt(prefs.getString("pause", ""));
        }


        SessionHelper.getInstance(this);
        UserLoginData_M userLoginDataM = SessionHelper.loadSavedUser();
        username = userLoginDataM.getUsername();

        sourceRadioGroup = findViewById(R.id.oRadioGroupB);
        MaterialRadioButton mobileRadio = findViewById(R.id.pRadioButtonMob);
        MaterialRadioButton serverRadio = findViewById(R.id.pRadioButtonSvr);

		numbersList = findViewById(R.id.bNumbersListD);
        sendButton = findViewById(R.id.bBtnSendMsgD);
		messageField = findViewById(R.id.bNewTextMsgD);

        AutoCompleteTextView groups = findViewById(R.id.mGroupSpinnerLayout);

        ArrayList<String> items = new ArrayList<>();
        items.add("Family");
        items.add("Office");
        items.add("Work");
        items.add("Friends");
        items.add("Others");
        items.add("Group1");
        items.add("Group2");
        items.add("Group3");
        items.add("Group4");

        groups.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items));
        findViewById(R.id.bSmsGroupBtn).setOnClickListener(new ClickDispatcher(this, 3, groups));

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        // A partial wake lock keeps the CPU running with the screen off. The timed acquire lets
        // the lock lapse by itself after 10 * 60 * 1000 = 600,000 ms.
        wakeLock.acquire(10 * 60 * 1000L);

        progressDialog = new ProgressDialog(this);
        // A non-cancelable dialog can't be dismissed by back or outside taps while it shows, and
        // its progress starts at 0.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("SMS Sending...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);

        sendButton.setOnClickListener(new ScreenClickListener(9, this));
    }
	
    @Override
    public void onBackPressed() {
		super.onBackPressed();
	}

    public void sendNextMessage() {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            ContactBookListDataM contactBookListDataM = (ContactBookListDataM) contacts.get(mCurrentIndex);
            // Every "#Name" in the typed text becomes the contact's ContName, so "Hi #Name" for a
            // contact named "Sam" becomes "Hi Sam". A null ContName makes replace throw
            // NullPointerException, which the catch reports.
            String msg = messageField.getText().toString().replace("#Name", contactBookListDataM.ContName);
            SmsSentReceiver.send(smsManager, contactBookListDataM.ContNumber, msg, mSentIntent);
        } catch (Exception ex) {
            // The toast shows the contact object's toString result rather than its ContNumber.
            Toast.makeText(getApplicationContext(), "failed to " + contacts.get(mCurrentIndex), Toast.LENGTH_LONG).show();
        }
    }
}
