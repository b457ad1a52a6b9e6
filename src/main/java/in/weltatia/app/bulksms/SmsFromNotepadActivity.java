/*
 * Sends one typed message to the phone numbers held in numbers. onCreate loads messageLimit,
 * pauseSeconds and deleteNumber from the "mTextSMS" preferences into static fields, which
 * PauseSettingsActivity also reads, and writes defaults first when the file is empty. It hands the
 * send and import buttons to SmsNotepadClickListener codes 0 and 1. sendNextMessage needs numbers
 * filled and sentIntent and currentIndex set before it is called.
 */
package in.weltatia.app.bulksms;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class SmsFromNotepadActivity extends AppCompatActivity {

    public EditText messageField;
    public MaterialButton sendButton, importButton;
    public ListView numbersList;
    // for know message sent status
    public PendingIntent sentIntent;
    public int sentIndex = 0;
	// for track of current index
    public int currentIndex = 0;
	public String currentText = "";
	// used for loading preference data
	public SharedPreferences prefs;
	
	public static int messageLimit;
    public static int pauseSeconds;
    public static int deleteNumber;
    
    public PowerManager.WakeLock wakeLock;
    
    public ProgressDialog progressDialog;

    public final ArrayList numbers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_from_notepad);
		
		// accessing shared preference
		prefs = getSharedPreferences("mTextSMS", MODE_PRIVATE);
		// An empty preferences file gets defaults stored as strings (limit 10, pause 5, deleteNum
		// 1). The same values are copied straight into the statics, so nothing has to be read back
		// from the asynchronous apply.
		if (prefs.getAll().isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            
            editor.putString("limit", "10");
            editor.putString("pause", "5");
            editor.putString("deleteNum", "1");
            editor.putString("key", "0");
            
            editor.apply();
            
            messageLimit = 10;
            pauseSeconds = 5;
            deleteNumber = 1;
        } else {
            // When the file is non-empty but lacks "limit" or "pause", the "" default reaches
            // parseInt and throws NumberFormatException; a missing "deleteNum" reads as 1.
            messageLimit = Integer.parseInt(prefs.getString("limit", ""));
            pauseSeconds = Integer.parseInt(prefs.getString("pause", ""));
            deleteNumber = Integer.parseInt(prefs.getString("deleteNum", "1"));
        }

        numbersList = findViewById(R.id.aNumbersList);

        sendButton = findViewById(R.id.aBtnSendMsg);
        importButton = findViewById(R.id.aBtnImportFile);
        messageField = findViewById(R.id.aNewTextMsg);

        sendButton.setOnClickListener(new SmsNotepadClickListener(this, 0));
        importButton.setOnClickListener(new SmsNotepadClickListener(this, 1));
    }

    /**
     * Sends the message to the number at the current index.
     */
    public void sendNextMessage() {
        try {
			// The text is read from the field on each call, so edits made between sends change
			// later messages. This method leaves currentIndex as it is.
			SmsSentReceiver.send(SmsManager.getDefault(), (String) numbers.get(currentIndex), messageField.getText().toString(), sentIntent);
        } catch (Exception ex) {
			// Any exception from send ends in this toast naming the number, and nothing is retried
			// here.
			Toast.makeText(getApplicationContext(), "failed to " + (String) numbers.get(currentIndex), Toast.LENGTH_LONG).show();
        }
    }
}
