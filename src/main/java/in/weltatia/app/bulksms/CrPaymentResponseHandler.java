/*
 * Serves the credit screen through several Volley and spinner callbacks that all write into the
 * activity's shared fields. onResponse hands the JSON array to fillAccounts, which refills
 * activity.accountHolders and the spinner in the same order and makes this handler the spinner's
 * listener. onItemSelected depends on that order, because it uses the spinner position as the
 * index into accountHolders. Both error paths dismiss the progress dialog before they show a
 * message.
 */
package in.weltatia.app.bulksms;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.AccountHolderDataM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Answers for the credit screen, chosen by kind: 0 the account-holder list (it fills the account
 * spinner, and as the spinner's listener puts the chosen holder's name into the party field), 1 the
 * list's error, 2 the payment's error.
 */
public final class CrPaymentResponseHandler implements Response.Listener<JSONArray>, Response.ErrorListener, AdapterView.OnItemSelectedListener {
    public final int kind;
    public final CrPaymentActivity activity;

    public CrPaymentResponseHandler(CrPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray response) {
        // The dialog is closed before parsing, so a parse failure still does not leave it showing.
        activity.progressDialog.dismiss();
        fillAccounts(activity, activity.accountHolders, activity.accountSpinner, response, this);
    }

    /**
     * Puts the listed account holders into holders and their account numbers, in the same order,
     * into the spinner, whose choice goes to listener. The debit screen uses it too.
     */
    static void fillAccounts(Context context, List holders, Spinner spinner, JSONArray response, AdapterView.OnItemSelectedListener listener) {
        // Gson reads text, so the array is turned into a string first, and the type token makes
        // each element an AccountHolderDataM.
        List list = (List) new Gson().fromJson(response.toString(), new AccountHolderListTypeToken().getType());
        // holders is cleared and refilled in place, so the activity's own list holds the new
        // holders without being replaced.
        holders.clear();
        holders.addAll(list);
        // Index i of the spinner is index i of holders; for example, picking the second account
        // number makes the listener read holders.get(1).
        ArrayList<String> accountNumbers = new ArrayList<>();
        for (Object holder : holders) {
            accountNumbers.add(((AccountHolderDataM) holder).getbAccountNo());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, accountNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The listener is set after the adapter; a spinner with items reports its first selection,
        // so the party field is filled with the first holder without a tap.
        spinner.setOnItemSelectedListener(listener);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CrPaymentActivity activity = this.activity;
        activity.progressDialog.dismiss();
        // Kind 1, the list failure, gets a fixed connection message; the other kinds show the
        // error's own text, which is "null" when volleyError is null.
        switch (kind) {
            case 1:
                DialogHelper.error(1, activity, "Oops !! Check Your Internet Connection.").show();
                return;
            default:
                DialogHelper.error(1, activity, String.valueOf(volleyError)).show();
                return;
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes accountHolders because fillAccounts built the spinner from that list in
        // the same order.
        activity.partyNameInput.setText(((AccountHolderDataM) activity.accountHolders.get(position)).getbCustomerName());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        activity.partyNameInput.setText("");
    }
}
