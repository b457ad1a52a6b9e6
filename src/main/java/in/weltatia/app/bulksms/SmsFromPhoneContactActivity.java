/*
 * Lists the phone's contacts that have numbers as checkable rows for messaging. onCreate takes a
 * timed wake lock and prepares the progress dialog. Once READ_CONTACTS is granted, it reads every
 * phone row into contactLabels as name, newline, number. Row taps go to ItemSelectedListener code
 * 4, radio changes go to SmsFromPhoneContactCheckedListener, and the two send buttons go to
 * SmsSendClickListener codes 0 and 1, each given this activity. sendSms sends one message through
 * SmsSentReceiver with sentIntent.
 */
package in.weltatia.app.bulksms;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import ui.DialogHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import widgets.ItemSelectedListener;

import java.util.ArrayList;
import java.util.Objects;

public class SmsFromPhoneContactActivity extends AppCompatActivity {

    public RadioGroup sourceRadioGroup;
    public MaterialRadioButton mobileRadio, serverRadio;
    public String contactNumber, contactName;
    public TextView countView;
    public ListView contactsList;
    public ArrayAdapter contactAdapter;
    public static final int defaultValue = 0;
    public int selectedIndex = 0;

    public ArrayList contactLabels;

    public Cursor contactCursor;

    public ProgressDialog progressDialog;
    public PendingIntent sentIntent;
    public PowerManager.WakeLock wakeLock;
    public MaterialButton sendMobileButton, sendServerButton;
    public EditText messageField;

    /**
     * Each literal two-character backslash-n sequence in the message becomes the system line
     * separator, so text entered as Hi\nAll goes out on two lines.
     */
    public void sendSms(String mobile, String message) {
        try {
            SmsManager sms = SmsManager.getDefault();
            String newLine = System.getProperty("line.separator");
            // If the property is absent, this throws NullPointerException, which the catch shows
            // in a toast.
            Objects.requireNonNull(newLine);

            SmsSentReceiver.send(sms, mobile, message.replace("\\n", newLine), sentIntent);
        } catch (Exception ex) {
            // The error is shown in an error toast. The message is not retried.
            DialogHelper.error(1, this, ex.getMessage()).show();
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_from_phone_contact);

        sourceRadioGroup = findViewById(R.id.oRadioGroupD);
        mobileRadio = findViewById(R.id.iRadioButtonMob);
        serverRadio = findViewById(R.id.iRadioButtonSvr);

        countView = findViewById(R.id.mNumCount);
        contactsList = findViewById(R.id.pNumbersList);
        sendMobileButton = findViewById(R.id.pBtnSendMsgM);
        sendServerButton = findViewById(R.id.pBtnSendMsgS);
        messageField = findViewById(R.id.pNewTextMsg);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        // Released when the screen is destroyed, or after ten minutes (600,000 ms) at most.
        wakeLock.acquire(10 * 60 * 1000L);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("SMS Sending...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);

        sourceRadioGroup.setOnCheckedChangeListener(new SmsFromPhoneContactCheckedListener(this));

        contactLabels = new ArrayList<>();
        // Without READ_CONTACTS, permission is requested with request code 0 and the list starts
        // empty; a grant recreates the screen, which then loads it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);
        } else {
            String mobileNo;

            // Only rows from the default directory that have a phone number are read, sorted
            // ascending by display name with the locale's collation. Each phone number is its own
            // row, so a contact with two numbers appears twice.
            String where = ContactsContract.CommonDataKinds.Phone.IN_DEFAULT_DIRECTORY
                    + " = '1' AND "
                    + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1";

            String sorting = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

            contactCursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, where, null, sorting);

            while (contactCursor.moveToNext()) {
                contactName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                mobileNo = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // replace removes every "+91" anywhere in the string, and other prefixes stay as
                // stored.
                contactNumber = mobileNo.replace("+91", "");

                // contactName and contactNumber are fields, so after the loop they hold the last
                // row's values.
                contactLabels.add(contactName + "\n" + contactNumber);
            }
            contactCursor.close();
        }

		// The adapter is built after both branches, so the list view gets one whether or not
		// contacts were read.
		contactAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, contactLabels);
        // Multiple choice mode with the multiple-choice row layout draws a check mark on each row
        // and lets several rows stay checked at once.
        contactsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contactsList.setAdapter(contactAdapter);
		contactsList.setOnItemClickListener(new ItemSelectedListener(4, this));

        sendMobileButton.setOnClickListener(new SmsSendClickListener(this, 0));
        sendServerButton.setOnClickListener(new SmsSendClickListener(this, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 with a granted first result recreates the screen. A denial, or an
        // empty result from a cancelled request, leaves the screen as it is without asking again.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public void onDestroy() {
        // A timed acquire may already have lapsed, and releasing a lock that isn't held throws
        // RuntimeException, so isHeld is checked first.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }
}
