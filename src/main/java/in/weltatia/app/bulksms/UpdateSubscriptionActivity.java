/*
 * Shows one subscriber's details passed in the starting Intent, with a password reset button and a
 * date picker button. onCreate reads five string extras and shows the name, the mobile and a
 * reformatted expiry time. It loads the picture with Glide and wires
 * UpdateSubscriptionClickListener codes 0 and 1, each given this activity. yearCount, monthCount
 * and dayCount are left at 0 by onCreate.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpdateSubscriptionActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public String apiToken;
    public String subId, fullName, outDate, mobile, picturePath;
    public MaterialButton resetPassButton;
    public TextView nameView, expiryView, mobileView;
    public CircleImageView profileImage;
    public SimpleDateFormat inputDateFormat, outputDateFormat;
    public static final int defaultValue = 0;

    public final String subIdKey = "sub_id";
    public final String outDateKey = "out_date";
    public final String subMobileKey = "sub_mobile";
    public final String newPassKey = "new_pass";

    public FloatingActionButton datePickerFab;
    public int yearCount, monthCount, dayCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_subscription);

        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // getStringExtra returns null for any of these keys the caller did not supply.
        subId = intent.getStringExtra("AA");
        fullName = intent.getStringExtra("AB");
        outDate = intent.getStringExtra("AC");
        mobile = intent.getStringExtra("AD");
        picturePath = intent.getStringExtra("AE");

        resetPassButton = findViewById(R.id.sResetPass);
        nameView = findViewById(R.id.sFullName);
        mobileView = findViewById(R.id.sMobile);
        expiryView = findViewById(R.id.sOutDT);
        profileImage = findViewById(R.id.sPic);
        apiToken = AppUtils.generateCode();

        // Locale.ENGLISH keeps month names and the AM/PM marker in English whatever the device
        // language. The input pattern is 24-hour time with seconds; the output is day, short month
        // name and year, then 12-hour time with AM or PM.
        inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        outputDateFormat = new SimpleDateFormat("dd-MMM-yyyy, hh:mm a", Locale.ENGLISH);

        Date date = null;
        try {
            // parse(String) throws ParseException when the start of the text doesn't match the
            // pattern. Trailing text after a match is ignored.
            date = inputDateFormat.parse(outDate); // string parse
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When parsing fails, date stays null and the stored text is shown as it is.
        String formattedOutDate = date == null ? outDate : outputDateFormat.format(date); // formatted string
        
        nameView.setText(String.format("Name : %s", fullName));
        mobileView.setText(String.format("Mobile : %s", mobile));
        expiryView.setText(String.format("Expired : %s", formattedOutDate));

        // Setting profile image
        com.bumptech.glide.Glide.with(this)
                .load("https://cards.example/api/v1/" + picturePath)
                .into(profileImage);


        datePickerFab = findViewById(R.id.iDatePickerFab);
        resetPassButton.setOnClickListener(new UpdateSubscriptionClickListener(this, 0));
        datePickerFab.setOnClickListener(new UpdateSubscriptionClickListener(this, 1));
    }
}
