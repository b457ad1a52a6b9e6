package in.weltatia.app.bulksms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.AccountHolderDataM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Answers for the debit screen, chosen by kind: 0 the payment's error, 1 the account-holder list (it
 * fills the account spinner, and as the spinner's listener puts the chosen holder's name into the
 * party field), 2 the list's error.
 */
public final class DrPaymentResponseHandler implements Response.Listener<JSONArray>, Response.ErrorListener, AdapterView.OnItemSelectedListener {
    public final int kind;
    public final DrPaymentActivity activity;

    public DrPaymentResponseHandler(DrPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray response) {
        DrPaymentActivity activity = this.activity;
        activity.progressDialog.dismiss();
        List list = (List) new Gson().fromJson(response.toString(), new AccountHolderListTypeToken().getType());
        activity.accountHolders.clear();
        activity.accountHolders.addAll(list);
        // The spinner shows the account numbers, in the holders' order.
        ArrayList<String> accountNumbers = new ArrayList<>();
        for (Object holder : activity.accountHolders) {
            accountNumbers.add(((AccountHolderDataM) holder).getbAccountNo());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, accountNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.accountSpinner.setAdapter(adapter);
        activity.accountSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        DrPaymentActivity activity = this.activity;
        activity.progressDialog.dismiss();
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
        activity.partyNameInput.setText(((AccountHolderDataM) activity.accountHolders.get(position)).getbCustomerName());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        activity.partyNameInput.setText("");
    }
}
