/*
 * Routes the debit screen's Volley and spinner callbacks for DrPaymentActivity, one instance per
 * kind, all working on the activity's progress dialog, accountHolders list, accountSpinner and
 * partyNameInput. The kind 1 instance is handed to CrPaymentResponseHandler.fillAccounts together
 * with the holder array. Selection events then read back the same accountHolders list that the
 * fill populated.
 */
package in.weltatia.app.bulksms;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.weltatia.app.bulksms.modal.AccountHolderDataM;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Answers for the debit screen, chosen by kind: 0 the payment's error, 1 the account-holder list (it
 * fills the account spinner, and as the spinner's listener puts the chosen holder's name into the
 * party field), 2 the list's error.
 */
public final class DrPaymentResponseHandler implements Response.Listener<JSONArray>, Response.ErrorListener, AdapterView.OnItemSelectedListener {
    /**
     * Only onErrorResponse branches on this; onResponse and the spinner callbacks behave the same
     * for every kind.
     */
    public final int kind;
    public final DrPaymentActivity activity;

    public DrPaymentResponseHandler(DrPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray response) {
        activity.progressDialog.dismiss();
        // Passing this gives fillAccounts the instance whose onItemSelected and onNothingSelected
        // keep partyNameInput in step with the spinner.
        CrPaymentResponseHandler.fillAccounts(activity, activity.accountHolders, activity.accountSpinner, response, this);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        DrPaymentActivity activity = this.activity;
        activity.progressDialog.dismiss();
        // Kind 0 and any other kind fall to the default branch; String.valueOf turns a null error
        // into the text "null" instead of throwing.
        switch (kind) {
            case 2:
                DialogHelper.error(1, activity, "Oops !! Check Your Internet Connection.").show();
                return;
            default:
                DialogHelper.error(1, activity, String.valueOf(volleyError)).show();
                return;
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is used directly as an index into accountHolders, so the spinner
        // entries must keep the list's order, and every element must be an AccountHolderDataM for
        // the cast.
        activity.partyNameInput.setText(((AccountHolderDataM) activity.accountHolders.get(position)).getbCustomerName());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Clearing the field keeps a holder name from staying on screen after the selection is
        // gone.
        activity.partyNameInput.setText("");
    }
}
