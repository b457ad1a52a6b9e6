/*
 * Builds the bulk-send form: a mobile number field, a message field, a radio group and three tab
 * views. Each click on the send button or a tab goes to its own SendBulkSmsClickListener holding
 * this activity, so that listener can read and change the public fields bound in onCreate.
 */
package in.weltatia.app.bulksms;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.appcompat.app.AppCompatActivity;

public class SendBulkSmsActivity extends AppCompatActivity {

    public EditText mobileNumberField, messageField;
    public MaterialButton sendButton;
    public RadioGroup sourceRadioGroup;
    public LinearLayout mobileTab, serverTab, databaseTab;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bulk_sms);

        mobileTab = findViewById(R.id.mTab21s);
        serverTab = findViewById(R.id.mTab22s);
        databaseTab = findViewById(R.id.mTab23s);

        sourceRadioGroup = findViewById(R.id.oRadioGroupA);
        MaterialRadioButton mobileRadio = findViewById(R.id.oRadioButtonMob);
        MaterialRadioButton serverRadio = findViewById(R.id.oRadioButtonSvr);

        mobileNumberField = findViewById(R.id.eNewMobileNo);
        messageField = findViewById(R.id.eNewTextMsg);

        sendButton = findViewById(R.id.eBtnSendMsg);
        // Codes 0 to 3 tell the four listener instances apart: 0 is the send button, and 1 to 3
        // are the mobile, server and database tabs, in that order.
        sendButton.setOnClickListener(new SendBulkSmsClickListener(this, 0));

        mobileTab.setOnClickListener(new SendBulkSmsClickListener(this, 1));
        serverTab.setOnClickListener(new SendBulkSmsClickListener(this, 2));
        databaseTab.setOnClickListener(new SendBulkSmsClickListener(this, 3));
    }
}
