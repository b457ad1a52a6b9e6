/*
 * Loads a ledger report into ReportPrintingActivity. The JSON array reply is parsed into
 * GetAccountLedgerM rows that replace the activity's list, then the credit and debit amounts are
 * summed and written to two text views. Errors and a null reply only show a dialog.
 */
package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.GetAccountLedgerM;

import java.util.List;

import org.json.JSONArray;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import ui.DialogHelper;

public final class ReportPrintingListener implements Listener, ErrorListener {
    public final ReportPrintingActivity activity;

    public ReportPrintingListener(ReportPrintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultValue = 1;
        ReportPrintingActivity activity = this.activity;
        // Every Volley failure is reported as a connection problem, whatever its actual cause.
        DialogHelper.error(defaultValue, activity, "Oops !! Check Your Internet Connection.").show();
    }

    @Override
    public final void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        ReportPrintingActivity activity = this.activity;
        if (jsonArray != null) {
            Gson gson = new Gson();
            // Gson maps each array element onto GetAccountLedgerM by its @SerializedName keys.
            List<GetAccountLedgerM> mainlist = gson.fromJson(jsonArray.toString(), new LedgerListTypeToken().getType());

            int getDebitAmount = 0;
            int getCreditAmount = 0;

            // The list is cleared and refilled in place before the adapter is notified, so the
            // view shows only this reply's rows.
            activity.items.clear();
            activity.items.addAll(mainlist);
            activity.adapter.notifyDataSetChanged();

            // The totals are plain int sums: rows with AmountCr 500 and 0 and AmountDr 0 and 200
            // give credit 500 and debit 200, and an empty array gives 0 and 0.
            for (int i = 0; i < mainlist.size(); i++) {
                getCreditAmount += mainlist.get(i).getAmountCr();
                getDebitAmount += mainlist.get(i).getAmountDr();
            }
            // Joining with "" turns the int into text, since setText with an int would be read as
            // a string resource id.
            activity.creditView.setText("" + getCreditAmount);
            activity.debitView.setText("" + getDebitAmount);
        } else {
            DialogHelper.error(1, activity, "No Record Found !!").show();
        }
    }
}
