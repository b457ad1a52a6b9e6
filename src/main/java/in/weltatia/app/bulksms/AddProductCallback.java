package in.weltatia.app.bulksms;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import n3.h_2;
import n3.l_2;
import n3.m_2;
import qa.a_2;

/**
 * Handles both the success and the error of the product image upload.
 */
public final class AddProductCallback implements m_2, l_2 {
    public final AddProductsActivity activity;

    public AddProductCallback(AddProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e(VolleyError str) {
        final AddProductsActivity loginActivity = this.activity;
        int i = AddProductsActivity.noFlags;
        loginActivity.getClass();
        a_2.c(0, loginActivity, str.getMessage()).show();
    }

    @Override
    public final void f(Object result) {
        final AddProductsActivity loginActivity = this.activity;
        h_2 response = (h_2) result;
        int i = AddProductsActivity.noFlags;
        loginActivity.getClass();
        try {
            // The raw body bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            String resultResponse = new String(response.a);
            JSONObject result2 = new JSONObject(resultResponse);
            // The body must be a JSON object with a "message" key. Otherwise JSONException is only
            // printed, and the form is not reset nor the dialog hidden.
            String status = result2.getString("message");
            a_2.c(1, loginActivity, status).show();
            loginActivity.resetForm();
            loginActivity.progressDialog.hide();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
