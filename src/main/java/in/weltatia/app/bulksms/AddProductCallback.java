/*
 * Handles the result of the product upload that AddProductClickListener starts, and serves as both
 * its success and its error listener. On either outcome it shows a dialog on AddProductsActivity
 * and hides that activity's progress dialog. Only a success body that can be read also clears the
 * form.
 */
package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import ui.DialogHelper;

public final class AddProductCallback implements Response.Listener<NetworkResponse>, Response.ErrorListener {
    public final AddProductsActivity activity;

    public AddProductCallback(AddProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError str) {
        // Network and HTTP failures land here. The progress dialog shown before the upload is
        // hidden, so the screen can be used again.
        final AddProductsActivity loginActivity = this.activity;
        int i = AddProductsActivity.noFlags;
        loginActivity.getClass();
        DialogHelper.info(0, loginActivity, str.getMessage()).show();
        loginActivity.progressDialog.hide();
    }

    @Override
    public final void onResponse(NetworkResponse result) {
        final AddProductsActivity loginActivity = this.activity;
        NetworkResponse response = result;
        int i = AddProductsActivity.noFlags;
        loginActivity.getClass();
        try {
            // Decodes the raw response bytes with the platform default charset before parsing them
            // as JSON.
            String resultResponse = new String(response.data);
            JSONObject result2 = new JSONObject(resultResponse);
            // The body must be a JSON object with a "message" key. Otherwise the JSONException's
            // message is shown and the dialog hidden; the form is not reset.
            String status = result2.getString("message");
            DialogHelper.info(1, loginActivity, status).show();
            // The inputs are cleared only after the server reply was read, so after a failure the
            // user's entries stay in place for another try.
            loginActivity.resetForm();
            loginActivity.progressDialog.hide();
        } catch (JSONException e) {
            e.printStackTrace();
            DialogHelper.info(0, loginActivity, e.getMessage()).show();
            loginActivity.progressDialog.hide();
        }
    }
}
