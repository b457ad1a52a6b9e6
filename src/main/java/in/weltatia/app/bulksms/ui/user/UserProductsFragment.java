/*
 * Requests the saved user's product list, shows it in a two-column grid with a loading animation,
 * and shows an error dialog when connectivity is lost. The session username becomes userId, which
 * fetchProducts appends as the id parameter. fetchProducts runs on connected reports from the
 * ConnectivityMonitor and on every onResume, so the same list can be requested more than once. The
 * ProductAdapter is built with its no-argument constructor, and its context and the shared items
 * list are assigned through fields before it is attached.
 */
package in.weltatia.app.bulksms.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.weltatia.app.bulksms.AddProductsActivity;
import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

import com.android.volley.toolbox.JsonArrayRequest;

import ui.DialogHelper;

import connectivity.ConnectivityListener;
import connectivity.ConnectivityMonitor;

import app.ui.ProductAdapter;

import app.SessionHelper;

import listeners.ProductCallback;

/**
 * Shows the user's products in a two-column grid, with a button that opens AddProductsActivity to add
 * one.
 */
public class UserProductsFragment extends Fragment implements ConnectivityListener {

    public static final int INITIAL_VALUE = 0;
    public RecyclerView recyclerView;
    public ProductAdapter adapter;
    public ArrayList items;
    public FloatingActionButton addProductButton;
    public ConnectivityMonitor connectivityMonitor;
    public LottieAnimationView loadingAnimation;
    public String userId;

    /**
     * Empty public no-argument constructor that Android uses to recreate the fragment.
     */
    public UserProductsFragment() {
    }

    @Override
    public void onNetworkState(boolean isConnected) {
        // Each lost-connection report shows the animation and opens a new error dialog.
        if (isConnected) {
            fetchProducts();
        } else {
            loadingAnimation.setVisibility(View.VISIBLE);
            DialogHelper.error(1, getContext(), "Check Internet Connection").show();
        }
    }

    public void fetchProducts() {
        // The URL is built from userId at call time. onResume follows onCreateView, which sets it,
        // so userId is set by then.
        final String PRODUCT_URL = "https://app.example/api/v1/GetProductList.php?id=" + userId;
        // The same ProductCallback type receives both the response and the error, each built with
        // this fragment.
        JsonArrayRequest productApiRequest = new JsonArrayRequest(PRODUCT_URL, new ProductCallback(UserProductsFragment.this), new ProductCallback(UserProductsFragment.this));
        RequestQueueHandler.getInstance().addToRequestQueue(productApiRequest);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_products, container, false);
        // The monitor is initialized here, before getInstance is called below.
        ConnectivityMonitor.init(requireActivity());

        // userId is set before addListener, so a fetch triggered during registration already has
        // the id.
        SessionHelper sessionHelper = SessionHelper.getInstance(getContext());
        UserLoginData_M userLoginData = sessionHelper.loadSavedUser();
        userId = userLoginData.getUsername();

        recyclerView = view.findViewById(R.id.mProductReView);
        addProductButton = view.findViewById(R.id.cAddProductFab);
        loadingAnimation = view.findViewById(R.id.cLottieAnimationView);

        //Initiating recyclerview
        recyclerView.setHasFixedSize(true);
        // Two spans place the products in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //Initiating ArrayList of products
        items = new ArrayList();

        // The context and items fields are filled before setAdapter.
        adapter = new ProductAdapter();
        adapter.context = getContext();
        adapter.items = items;
        recyclerView.setAdapter(adapter);

        connectivityMonitor = ConnectivityMonitor.getInstance();
        connectivityMonitor.addListener(this);

        addProductButton.setOnClickListener(v -> {
            // Returning from AddProductsActivity triggers onResume, which reloads the list.
            startActivity(new Intent(getActivity(), AddProductsActivity.class));
        });
        // As in the other branches of this class, the animation is only made visible, never
        // hidden.
        loadingAnimation.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with addListener in onCreateView so the monitor stops sending reports here.
        connectivityMonitor.removeListener(this);
    }

    @Override
    public void onResume() {
        // Fetches whether or not there is a connection. When offline, the request still goes onto
        // the queue, unlike in onNetworkState.
        fetchProducts();
        super.onResume();
    }
}
