/*
 * Turns the picked date into a "YYYY-MM-DD" string and shows it in expiryView with an end-of-day
 * time. Two seconds later it runs SubscriptionUpdateRunnable with that date.
 */
package in.weltatia.app.bulksms;

import util.EditTextUtil;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.widget.DatePicker;

public final class SubscriptionDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final UpdateSubscriptionActivity activity;

    public SubscriptionDateSetListener(UpdateSubscriptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        StringBuilder builder = new StringBuilder().append(year).append("-");
        // DatePicker months are zero-based
        int monthNumber = month + 1;
        // The month and the day are zero-padded. For example, month index 2 and day 5 give
        // "YYYY-03-05".
        String date = builder.append(monthNumber >= 10 ? String.valueOf(monthNumber) : EditTextUtil.concatNumber("0", monthNumber))
                .append("-").append(dayOfMonth >= 10 ? String.valueOf(dayOfMonth) : EditTextUtil.concatNumber("0", dayOfMonth)).toString();
        // The view shows "YYYY-MM-DD 23:59:59", but only the date part is passed on.
        activity.expiryView.setText(date + " 23:59:59");
        // Posted to a Handler on the current thread's looper, so it runs there after 2000 ms.
        new Handler().postDelayed(new SubscriptionUpdateRunnable(activity, 26, date), 2000L);
    }
}
