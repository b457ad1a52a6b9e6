/*
 * Handles three actions on the settings screen, chosen by action. Action 0 copies the app link to
 * the clipboard, 1 opens a payment page in the browser, and any other value shares the QR code
 * shown on screen. Sharing renders qrImageView into a bitmap and keeps it in
 * SettingsActivity.qrBitmap. It then writes that bitmap as a WEBP file in app storage and sends it
 * through FileProvider together with the app link.
 */
package in.weltatia.app.bulksms;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ui.DialogHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity;
        switch (action) {
            case 0:
                settingsActivity = this.activity;
                int i = SettingsActivity.defaultValue;
                ClipboardManager clipboard = (ClipboardManager) settingsActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is the clip's label; the copied text is appLink.
                ClipData clip = ClipData.newPlainText("Text-Me.Link", settingsActivity.appLink);
                clipboard.setPrimaryClip(clip);
                DialogHelper.success(1, settingsActivity, "Link Copied !!").show();
                return;

            case 1:
                settingsActivity = this.activity;
                int i2 = SettingsActivity.defaultValue;
                settingsActivity.getClass();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://rzp.io/l/shop"));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsActivity.startActivity(browserIntent);
                return;

            default:
                settingsActivity = this.activity;
                // Creates the shared ShareImageHelper once. The second check inside the lock stops
                // two threads that both saw null from each creating one.
                if (ShareImageHelper.instance == null) {
                    int i3 = SettingsActivity.defaultValue;
                    settingsActivity.getClass();
                    synchronized (ShareImageHelper.class) {
                        if (ShareImageHelper.instance == null) {
                            ShareImageHelper.instance = new ShareImageHelper();
                        }
                    }
                }
                ShareImageHelper imageShare = ShareImageHelper.instance;
                View v = settingsActivity.qrImageView;
                imageShare.getClass();
                // Measures and lays out the view at its current size and position, so the drawing
                // cache is drawn at the size shown on screen.
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
                v.layout((int) v.getX(), (int) v.getY(), ((int) v.getX() + v.getMeasuredWidth()), ((int) v.getY() + v.getMeasuredHeight()));
                v.setDrawingCacheEnabled(true);
                v.buildDrawingCache(true);
                // Copies the cache, because turning the cache off on the next line destroys the
                // bitmap it held.
                Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
                v.setDrawingCacheEnabled(false);
                settingsActivity.qrBitmap = b;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Lets the app that receives the share read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Bitmap qrBitmap = settingsActivity.qrBitmap;
                Uri photoURI = null;
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The file name changes only once per hour, so every share within the same
                    // hour writes over the same file.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhh", Locale.getDefault());
                    String photoPath = sdf.format(calendar.getTime());
                    File photo = new File(settingsActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "TextMe" + photoPath + "_QR.webp");
                    FileOutputStream bitmapout = new FileOutputStream(photo);
                    qrBitmap.compress(Bitmap.CompressFormat.WEBP, 90, bitmapout);
                    bitmapout.close();
                    // The authority string must match the FileProvider declared for the app, and
                    // the file's folder must be covered by that provider's paths; otherwise
                    // getUriForFile throws IllegalArgumentException.
                    photoURI = FileProvider.getUriForFile(settingsActivity, "in.weltatia.app.bulksms.provider", photo);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write failure the error message is shown and nothing is shared.
                    DialogHelper.error(1, settingsActivity, e.getMessage()).show();
                    return;
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                shareIntent.putExtra(Intent.EXTRA_TEXT, settingsActivity.appLink);
                // Wrapping the intent in a chooser lets the user pick the target app each time,
                // and the chooser is titled with the app name.
                settingsActivity.startActivity(Intent.createChooser(shareIntent, settingsActivity.getString(R.string.app_name)));
                return;
        }
    }
}
