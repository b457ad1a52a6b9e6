/*
 * Handles the two buttons of a date range picker dialog: type 0 turns the chosen start and end
 * days into a balance sheet report request and dismisses the dialog, and any other type cancels
 * it. For type 0 the dialog's listener is used as a ReportPrintingActivity, which supplies the
 * user id, keeps the formatted start date and gets both the success and error callbacks.
 */
package app.ui.dialogs;

import android.view.View;

import in.weltatia.app.bulksms.ReportPrintingActivity;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;
import in.weltatia.app.bulksms.ReportPrintingListener;

import java.util.Calendar;

import com.android.volley.toolbox.JsonArrayRequest;

public final class BalanceSheetClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 confirms the range, and every other value cancels.
     */
    public final int type;
    public final DateRangePickerDialog dialog;
    public BalanceSheetClickListener(DateRangePickerDialog ctx, int type) {
        this.type = type;
         dialog = ctx;
    }

    @Override
    public final void onClick(View view) {
        int ty = this.type;
        DateRangePickerDialog dg = this.dialog;
        switch(ty) {
            case 0:
                // tryVibrate() runs first in both branches, before the range is read or the dialog closes.
                dg.tryVibrate();
                OnDateSetListener listener = dg.listener;
                if (listener != null) {
                    Calendar start = dg.startDay;
                    int startYear = start.get(Calendar.YEAR);
                    // Calendar months count from zero, so one is added, and no field is
                    // zero-padded, so month 0 and day 5 become "1" and "5" in the text.
                    int startMonth = start.get(Calendar.MONTH) + 1;
                    int startDay = start.get(Calendar.DAY_OF_MONTH);
                    Calendar end = dg.endDay;
                    int endYear = end.get(Calendar.YEAR);
                    int endMonth = end.get(Calendar.MONTH) + 1;
                    int endDay = end.get(Calendar.DAY_OF_MONTH);
                    // The listener must be a ReportPrintingActivity; any other OnDateSetListener throws
                    // ClassCastException.
                    ReportPrintingActivity callback = (ReportPrintingActivity) listener;
                    // The start date is kept on the activity as pendingText and then read back to
                    // build the request.
                    callback.pendingText = String.valueOf(startYear) + "-" + String.valueOf(startMonth) + "-" + String.valueOf(startDay);
                    String from = callback.pendingText;
                    String to = String.valueOf(endYear) + "-" + String.valueOf(endMonth) + "-" + String.valueOf(endDay);
                    StringBuilder url = new StringBuilder();
                    // The id and both dates are appended as they are, with no URL encoding.
                    url.append("https://reports.example/api/v1/GetBalanceSheetPrint.php?").append("id=").append(callback.username).append("&").append("in_date=").append(from).append("&").append("out_date=").append(to);
                    // Two ReportPrintingListener instances over the same activity serve as the
                    // success and the error handler.
                    JsonArrayRequest request = new JsonArrayRequest(url.toString(), new ReportPrintingListener(callback), new ReportPrintingListener(callback));
                    RequestQueueHandler.getInstance().addToRequestQueue(request);
                }
                // Runs whether or not a listener was set, so the dialog closes after every
                // confirm.
                dg.dismiss();
                break;
            default:
                dg.tryVibrate();
                // Cancels rather than dismisses, and only when the fragment still holds a dialog.
                if (dg.getDialog() != null) dg.getDialog().cancel();
                break;
        }

    }
}
