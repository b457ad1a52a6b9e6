/*
 * Shows the notepad sender's pause settings for editing. The three inputs are filled from
 * SmsFromNotepadActivity's static messageLimit, pauseSeconds and deleteNumber. Saving goes to a
 * ScreenClickListener that gets this activity and can read its public fields.
 */
package in.weltatia.app.bulksms;

import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.appcompat.app.AppCompatActivity;

public class PauseSettingsActivity extends AppCompatActivity {

    public MaterialCheckBox deleteCheckBox;
    public EditText smsCountField, pauseTimeField;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause_setting);

        deleteCheckBox = findViewById(R.id.eDelCheckBox);
        // The box is checked only when deleteNumber is exactly 1, so 0 or any other value leaves
        // it clear. If SmsFromNotepadActivity.onCreate has not run in this process, all three
        // statics still hold Java's default of 0.
        deleteCheckBox.setChecked(SmsFromNotepadActivity.deleteNumber == 1);

        smsCountField = findViewById(R.id.eSmsCount);
        smsCountField.setText(Integer.toString(SmsFromNotepadActivity.messageLimit));

        pauseTimeField = findViewById(R.id.eSmsPauseTime);
        pauseTimeField.setText(Integer.toString(SmsFromNotepadActivity.pauseSeconds));

        MaterialButton saveButton = findViewById(R.id.eSettingSaveBtn);
        saveButton.setOnClickListener(new ScreenClickListener(7, this));
    }
}
