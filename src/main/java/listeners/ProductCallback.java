/*
 * Parses the product array with Gson through ProductDataListTypeToken. It then puts the products
 * into the fragment's shared items list, refreshes the whole grid with one notifyDataSetChanged
 * and hides the loading animation.
 */
package listeners;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.modal.ProductDataListM;
import in.weltatia.app.bulksms.ui.user.UserProductsFragment;

import java.util.List;

import org.json.JSONArray;

import ui.DialogHelper;

/**
 * Fills the products grid from GetProductList.php; serves as both the success and the error
 * listener.
 */
public final class ProductCallback implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final UserProductsFragment fragment;

    public ProductCallback(UserProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The loading animation stays, so the empty grid still shows that nothing came.
        DialogHelper.error(1, fragment.getContext(), "Oops !! Check Your Internet Connection.").show();
    }

    @Override
    public final void onResponse(JSONArray response) {
        // The JSONArray is written back to text because Gson parses strings, not org.json objects.
        List<ProductDataListM> products = new Gson().fromJson(response.toString(), new ProductDataListTypeToken().getType());
        // Clearing first replaces the list, so a second load does not append the same rows.
        fragment.items.clear();
        fragment.items.addAll(products);
        // An empty array still clears the grid and hides the animation, leaving no rows.
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingAnimation.setVisibility(View.GONE);
    }
}
