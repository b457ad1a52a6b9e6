/*
 * Receives the account ledger array for BankingAppActivity. On success it replaces the activity's
 * ledger list with the parsed entries, refreshes the adapter and shows the summed credit and debit
 * totals. On failure it shows a connectivity error.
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

public final class LedgerResponseCallback implements Listener, ErrorListener {
    public final BankingAppActivity activity;

    public LedgerResponseCallback(BankingAppActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        BankingAppActivity bankingAppActivity = activity;
        int i = BankingAppActivity.noFlags;
        bankingAppActivity.getClass();
        DialogHelper.error(1, bankingAppActivity, "Oops !! Check Your Internet Connection.").show();
    }

    @Override
    public final void onResponse(Object arr) {
        JSONArray responseArray = (JSONArray) arr;
        BankingAppActivity bankingAppActivity = activity;
        int i = BankingAppActivity.noFlags;
        bankingAppActivity.getClass();
        if (responseArray == null) {
            DialogHelper.error(1, bankingAppActivity, "No Record Found !!").show();
        } else {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the element type at runtime, so Gson builds
            // GetAccountLedgerM objects rather than generic maps.
            List list = (List) gson.fromJson(responseArray.toString(), new LedgerListTypeToken().getType());
            // Clearing before adding makes a repeated response replace the list instead of
            // appending to it.
            bankingAppActivity.ledgerItems.clear();
            bankingAppActivity.ledgerItems.addAll(list);
            bankingAppActivity.ledgerAdapter.notifyDataSetChanged();
            int creditAmount = 0;
            int debitAmount = 0;
            // Sums over every entry: credits of 100 and 50 give 150. An empty array leaves both
            // totals at 0.
            for (int i2 = 0; i2 < list.size(); i2++) {
                creditAmount += ((GetAccountLedgerM) list.get(i2)).getAmountCr();
                debitAmount += ((GetAccountLedgerM) list.get(i2)).getAmountDr();
            }
            // Concatenating with "" turns the int into text. Passing the int alone would select
            // TextView.setText(int), which treats its argument as a string resource id.
            bankingAppActivity.creditValue.setText("" + creditAmount);
            bankingAppActivity.debitValue.setText("" + debitAmount);
        }
    }
}
