/*
 * Carries out one of two network jobs picked by kind, on the thread it is posted to, and casts
 * target to the screen that kind belongs to. Kind 27 sends the company screen's token request
 * through ParamsRequest and leaves the answer to logging listeners. Kind 28 fetches the
 * subscription expiry for the settings screen's user and fills its countdown fields and payment
 * message; the progress dialog is shown before that request, and both callbacks dismiss it first.
 * Any other kind does nothing.
 */
package in.weltatia.app.bulksms;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import in.weltatia.app.bulksms.SettingsActivity;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ui.DialogHelper;

/**
 * Runnables posted by a screen after it opens, chosen by kind.
 */
public final class DelayedRequestRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedRequestRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                // The company screen posts its push token for the admin; the answer is only logged.
                in.weltatia.app.bulksms.CompanyMainActivity activity = (in.weltatia.app.bulksms.CompanyMainActivity) target;
                // Both listeners only log, so a failure here is never shown to the user.
                Request tokenRequest = new in.weltatia.app.bulksms.ParamsRequest(activity, 1,
                        "https://service.example/api/v1/InsertTokenFCM.php", new LogResponseListener(23), new LogResponseListener(24), 1);
                tokenRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1.0F));
                // The request goes into the shared queue, and nothing here waits for the answer.
                RequestQueueHandler.getInstance().addToRequestQueue(tokenRequest);
                return;
            }
            case 28: {
                // For this kind target must be a SettingsActivity, or the cast throws.
                SettingsActivity activity = (SettingsActivity) target;
                activity.progressDialog.setMessage("Please Wait...");
                activity.progressDialog.show();
                // A GET with no body; Volley delivers both callbacks on the main thread, so they
                // can change the activity's views directly.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                        "https://service.example/api/v1/GetSubscriptionExpiry.php?uid=" + activity.username, null,
                        response -> {
                            activity.progressDialog.dismiss();
                            try {
                                // SubOutDT must be "yyyy-MM-dd HH:mm:ss" and is read in the
                                // device's time zone; a missing field or another format throws,
                                // and the catch below handles it.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                Date expiry = format.parse(response.getString("SubOutDT"));
                                // Whole years, then whole months, are counted on the calendar from now;
                                // what remains is split into days, hours and minutes. A past expiry
                                // leaves every count at 0.
                                Calendar now = Calendar.getInstance();
                                // Example: if the expiry is one year, two months, three days and
                                // four hours away, this loop stops at 1, because now plus two
                                // years is after the expiry.
                                int years = 0;
                                while (true) {
                                    Calendar next = (Calendar) now.clone();
                                    next.add(Calendar.YEAR, years + 1);
                                    if (next.getTime().after(expiry)) {
                                        break;
                                    }
                                    years++;
                                }
                                // now moves past the whole years, so the month count starts from
                                // there.
                                now.add(Calendar.YEAR, years);
                                // In the same example months ends at 2, because adding three
                                // months goes past the expiry.
                                int months = 0;
                                while (true) {
                                    Calendar next = (Calendar) now.clone();
                                    next.add(Calendar.MONTH, months + 1);
                                    if (next.getTime().after(expiry)) {
                                        break;
                                    }
                                    months++;
                                }
                                now.add(Calendar.MONTH, months);
                                // In the example rest is three days and four hours.
                                long rest = Math.max(0, expiry.getTime() - now.getTimeInMillis());
                                activity.yearView.setText(String.valueOf(years));
                                activity.monthView.setText(String.valueOf(months));
                                // Days count whole days of the remainder, and % 24 and % 60 keep
                                // only what is left below the next unit: 76 hours of rest gives
                                // toDays 3 and toHours 76 % 24 = 4.
                                activity.daysView.setText(String.valueOf(TimeUnit.MILLISECONDS.toDays(rest)));
                                activity.hoursView.setText(String.valueOf(TimeUnit.MILLISECONDS.toHours(rest) % 24));
                                activity.minuteView.setText(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(rest) % 60));
                                String end = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(expiry);
                                // The test uses a fresh current time, so an expiry that passed
                                // while the request ran counts as expired.
                                if (expiry.after(new Date())) {
                                    activity.payMessageView.setText("Your subscription is active till " + end + ". Pay before it ends to keep your card online.");
                                } else {
                                    activity.payMessageView.setText("Your subscription expired on " + end + ". Pay now to renew it.");
                                }
                            } catch (Exception e) {
                                // Any parse or JSON failure ends in one message, and the countdown
                                // views are left as they were.
                                e.printStackTrace();
                                DialogHelper.error(1, activity, "Subscription details not found !!").show();
                            }
                        },
                        error -> {
                            // A network or server error shows a connection message, and the
                            // countdown fields keep their old values.
                            activity.progressDialog.dismiss();
                            DialogHelper.error(1, activity, "Oops !! Check Your Internet Connection.").show();
                        });
                // Nothing else is queued here, so the dialog stays up until one of the two
                // callbacks dismisses it.
                RequestQueueHandler.getInstance().addToRequestQueue(request);
                return;
            }
            default:
                return;
        }
    }
}
