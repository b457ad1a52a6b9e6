/*
 * Starts a notepad send or an import. Kind 0 checks the message and the imported list, resets the
 * two counters, registers an SmsSentReceiver of kind 0 and keeps its sent intent on the activity,
 * takes a wake lock and shows a progress dialog sized to the list, then sends the first message;
 * the receiver sends each one after that. Any other kind opens a file chooser whose result goes to
 * ResultListener kind 4.
 */
package in.weltatia.app.bulksms;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;

import ui.DialogHelper;

/**
 * Clicks of the notepad screen: kind 0 sends the message to the imported numbers, kind 1 opens
 * the file chooser to import them.
 */
public final class SmsNotepadClickListener implements View.OnClickListener {
    public final SmsFromNotepadActivity activity;
    public final int kind;

    public SmsNotepadClickListener(SmsFromNotepadActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final SmsFromNotepadActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (activity.messageField.getText().toString().trim().isEmpty()) {
                    activity.messageField.setError("Enter Message");
                    activity.messageField.requestFocus();
                } else if (activity.numbers.isEmpty()) {
                    DialogHelper.warning(0, activity, "Import Numbers File").show();
                } else {
                    // Both counters must be zero before the loop starts: currentIndex picks the
                    // number to send, while sentIndex counts broadcasts and drives the progress
                    // and the pauses.
                    activity.currentIndex = 0;
                    activity.sentIndex = 0;
                    activity.sentIntent = SmsSentReceiver.register(activity, 0);

                    PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                    activity.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
                    // A timed lock of 10 * 60 * 1000 = 600000 ms, ten minutes; the receiver
                    // releases it sooner if it is still held when the list ends.
                    activity.wakeLock.acquire(10 * 60 * 1000L);

                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setMessage("SMS Sending...");
                    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    activity.progressDialog.setMax(activity.numbers.size());
                    activity.progressDialog.setProgress(0);
                    activity.progressDialog.show();

                    activity.sendNextMessage();
                }
                return;
            default:
                new FileChooserDialog(activity, new ResultListener(4, activity)).showFileChooser("");
                return;
        }
    }
}
