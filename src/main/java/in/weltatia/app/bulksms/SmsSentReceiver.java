/*
 * Paces a bulk send one message at a time. register ties a new receiver to the screen and returns
 * the broadcast PendingIntent that the screen attaches to each message. send splits a message and
 * attaches that intent to its last part. When the broadcast comes back, onReceive moves the
 * screen's indexes and updates the progress. It then either calls next to send the following
 * number or, at the end of the list, unregisters itself, dismisses the dialog, releases the wake
 * lock and reports the count.
 */
package in.weltatia.app.bulksms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;

import ui.DialogHelper;

/**
 * Drives a sending loop: each "SMS_SENT" broadcast (the sent intent of one message) moves on to
 * the next number, pausing pauseSeconds after every messageLimit messages. Kind 0 serves the
 * notepad screen, kind 1 the contact-group screen.
 */
public final class SmsSentReceiver extends BroadcastReceiver {
    public static final String ACTION = "SMS_SENT";

    public final int kind;
    /**
     * The screen that matches the kind; onReceive casts it, so kind and target must agree or the
     * cast fails.
     */
    public final Object target;

    public SmsSentReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Registers a new receiver for the screen and returns the sent intent its messages carry. */
    public static PendingIntent register(Activity activity, int kind) {
        SmsSentReceiver receiver = new SmsSentReceiver(kind, activity);
        // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // out, and setPackage below aims the intent at this app.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, new IntentFilter(ACTION));
        }
        Intent intent = new Intent(ACTION).setPackage(activity.getPackageName());
        // The same action and request code 0 on every call make the system hand back a matching
        // PendingIntent; FLAG_IMMUTABLE keeps its content fixed.
        return PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The system sets the result code when the sent intent fires; because the intent rides on
        // the last part, RESULT_OK reflects that part.
        boolean sent = getResultCode() == Activity.RESULT_OK;
        switch (kind) {
            case 0: {
                SmsFromNotepadActivity activity = (SmsFromNotepadActivity) target;
                // Counted on every broadcast, success or failure, so the progress and the pause
                // rule track messages attempted.
                activity.sentIndex++;
                if (!sent) {
                    // A failure reports the number and steps past it, even when deleteNumber is 1,
                    // so failed numbers stay in the list.
                    DialogHelper.error(0, activity, "failed to " + activity.numbers.get(activity.currentIndex)).show();
                    activity.currentIndex++;
                } else if (SmsFromNotepadActivity.deleteNumber == 1) {
                    // The sent number leaves the list, so the next one moves up to currentIndex.
                    activity.numbers.remove(activity.currentIndex);
                    ((ArrayAdapter) activity.numbersList.getAdapter()).notifyDataSetChanged();
                } else {
                    activity.currentIndex++;
                }
                activity.progressDialog.setProgress(activity.sentIndex);
                // With deletion on, currentIndex stays at 0 while the list shrinks: three numbers
                // give sizes 2, 1 and 0, and the loop ends when the size reaches 0.
                if (activity.currentIndex < activity.numbers.size()) {
                    next(activity.sentIndex, SmsFromNotepadActivity.messageLimit, SmsFromNotepadActivity.pauseSeconds, activity::sendNextMessage);
                } else {
                    activity.unregisterReceiver(this);
                    activity.progressDialog.dismiss();
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    DialogHelper.success(1, activity, activity.sentIndex + " Messages Processed").show();
                }
                return;
            }
            default: {
                SmsFromOnlineDatabaseActivity activity = (SmsFromOnlineDatabaseActivity) target;
                activity.mSentIndex++;
                if (!sent) {
                    DialogHelper.error(0, activity, "failed to " + activity.contacts.get(activity.mCurrentIndex)).show();
                }
                // Here entries are never removed, so the index advances after every broadcast.
                activity.mCurrentIndex++;
                activity.progressDialog.setProgress(activity.mSentIndex);
                if (activity.mCurrentIndex < activity.contacts.size()) {
                    next(activity.mSentIndex, SmsFromOnlineDatabaseActivity.messageLimit, SmsFromOnlineDatabaseActivity.pauseSeconds, activity::sendNextMessage);
                } else {
                    activity.unregisterReceiver(this);
                    activity.progressDialog.dismiss();
                    if (activity.wakeLock.isHeld()) {
                        activity.wakeLock.release();
                    }
                    DialogHelper.success(1, activity, activity.mSentIndex + " Messages Processed").show();
                }
                return;
            }
        }
    }

    /**
     * Sends the text in as many parts as it needs; the sent intent goes with the last part, so it
     * fires once for the message.
     */
    static void send(SmsManager sms, String number, String text, PendingIntent sentIntent) {
        ArrayList<String> parts = sms.divideMessage(text);
        ArrayList<PendingIntent> sentIntents = new ArrayList<>(Collections.nCopies(parts.size(), (PendingIntent) null));
        // Every other part has a null sent intent, so only the last one fires. This needs
        // divideMessage to return at least one part; SendBulkSmsClickListener rejects blank
        // messages before calling.
        sentIntents.set(parts.size() - 1, sentIntent);
        sms.sendMultipartTextMessage(number, null, parts, sentIntents, null);
    }

    /** Sends the next message now, or after the pause once another messageLimit have gone. */
    static void next(int done, int limit, int pauseSeconds, Runnable send) {
        // done is the count after the increment. With limit 50 and 10 seconds, broadcasts 50, 100
        // and so on wait 10000 ms before the next send, and the others send at once; a limit of 0
        // or less never pauses.
        if (limit > 0 && done % limit == 0) {
            // The delayed send is posted to the main looper, the same thread that runs the
            // immediate branch, so the screen's fields are touched from one thread.
            new Handler(Looper.getMainLooper()).postDelayed(send, pauseSeconds * 1000L);
        } else {
            send.run();
        }
    }
}
