/*
 * Shows the account screen with the user's shareable link and a QR code of it. onCreate loads the
 * saved user, builds the link from the lower-cased username, wires three SettingsClickListener
 * codes, schedules a DelayedRequestRunnable and then draws the QR code at once. loadQr sizes the
 * code from the screen and fills a QrCodeConfig. It puts the built bitmap in qrBitmap, where
 * listeners holding the activity can reach it, and in the image view.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.SessionHelper;
import com.google.zxing.BarcodeFormat;
import androidx.appcompat.app.AppCompatActivity;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import qrcode.QrCodeConfig;

public class SettingsActivity extends AppCompatActivity {

    public Bitmap qrBitmap;
    public TextView monthView, yearView, daysView, hoursView, minuteView, appLinkView, payMessageView;
    public MaterialButton payNowButton;
    public String username, appLink;
    public ImageView qrImageView;
    public ProgressDialog progressDialog;
    public FloatingActionButton shareQrButton;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        payNowButton = findViewById(R.id.iPayNowBtn);
        yearView = findViewById(R.id.eYear);
        monthView = findViewById(R.id.eMonth);
        daysView = findViewById(R.id.eDays);
        hoursView = findViewById(R.id.eHours);
        minuteView = findViewById(R.id.eMinute);
        payMessageView = findViewById(R.id.iPayMsg);
        appLinkView = findViewById(R.id.mAppLink);
        qrImageView = findViewById(R.id.qMyQRCode);
        shareQrButton = findViewById(R.id.cShareQR);
        progressDialog = new ProgressDialog(this);

        UserLoginData_M userLoginDataM = SessionHelper.getInstance(this).loadSavedUser();
        userLoginDataM.getPicture();
        // Lower-casing makes usernames "AbC" and "abc" produce the same link and QR code.
        username = userLoginDataM.getUsername().toLowerCase();
        appLink = "https://cards.example/" + username;

        appLinkView.setText(appLink);
        appLinkView.setOnClickListener(new SettingsClickListener(this, 0));
        payNowButton.setOnClickListener(new SettingsClickListener(this, 1));
        shareQrButton.setOnClickListener(new SettingsClickListener(this, 2));

        // A Handler created here uses the main thread's looper, so the runnable runs on the UI
        // thread about 2,000 ms later. loadQr below runs right away and does not wait for it.
        new Handler().postDelayed(new DelayedRequestRunnable(28, this), 2000L);

        loadQr();
    }


    private void loadQr() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        // The side is three quarters of the shorter screen edge. Multiplying first means integer
        // division drops only the final fraction: a 1080 x 2340 screen gives 1080 * 3 / 4 = 810
        // pixels, and 1081 also gives 810.
        smallerDimension = smallerDimension * 3 / 4;

        String qr = appLink;

        QrCodeConfig qrCodeConfig = new QrCodeConfig();
        qrCodeConfig.backgroundColor = Color.WHITE;
        qrCodeConfig.foregroundColor = Color.BLACK;
        qrCodeConfig.data = null;
        qrCodeConfig.text = null;
        qrCodeConfig.label = null;
        qrCodeConfig.hasData = false;
        qrCodeConfig.size = smallerDimension;
        qrCodeConfig.format = BarcodeFormat.QR_CODE;

        // appLink is assigned in onCreate before loadQr is called, so this branch fills data, text
        // and label with the link.
        if (qr != null && qr.length() > 0) {
            qrCodeConfig.data = qr;
            qrCodeConfig.text = qr;
            qrCodeConfig.label = "Text";
        }

        // hasData is recomputed from data, so it is true only when a link string was stored.
        qrCodeConfig.hasData = !TextUtils.isEmpty((String) qrCodeConfig.data);
        qrCodeConfig.foregroundColor = Color.BLACK;
        qrCodeConfig.backgroundColor = Color.WHITE;

        // If build throws, the stack trace is printed, qrBitmap keeps its earlier value and the
        // image view is left unchanged.
        try {
            qrBitmap = qrCodeConfig.build();
            qrImageView.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
