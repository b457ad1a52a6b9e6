/*
 * Requests the saved user's details from the server whenever the connectivity monitor reports a
 * connection, and shows a single-column list and a loading animation. onCreateView creates an
 * empty items list, hands it to a MultiListAdapter, stores the session username in userId and
 * registers the fragment with the ConnectivityMonitor singleton. onNetworkState builds the request
 * from userId and gives both outcomes to UserDetailsCallback objects that hold this fragment.
 * onDetach unregisters, which ends the reports.
 */
package in.weltatia.app.bulksms.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

import com.android.volley.toolbox.JsonArrayRequest;

import connectivity.ConnectivityListener;
import connectivity.ConnectivityMonitor;

import listeners.UserDetailsCallback;

import app.SessionHelper;
import app.ui.MultiListAdapter;

public class UserAboutMeFragment extends Fragment implements ConnectivityListener {

    public static final int INITIAL_VALUE = 0;
    public RecyclerView recyclerView;
    public MultiListAdapter adapter;
    public ArrayList items;
    public LottieAnimationView loadingAnimation;
    public ConnectivityMonitor connectivityMonitor;
    public String userId;

    @Override
    public void onNetworkState(boolean isConnected) {
        if (isConnected){
            // userId is appended unencoded; if it is null, string concatenation writes the text
            // null into the query.
            final String URL = "https://app.example/api/v1/GetUserDetails.php?id=" + userId;
            JsonArrayRequest stringRequest = new JsonArrayRequest(URL, new UserDetailsCallback(UserAboutMeFragment.this), new UserDetailsCallback(UserAboutMeFragment.this));
            RequestQueueHandler.getInstance().addToRequestQueue(stringRequest);
        }else {
            loadingAnimation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_about_me, container, false);
        // The monitor is initialized with the host activity before getInstance is called further
        // down.
        ConnectivityMonitor.init(requireActivity());

        //Initiating lottie animation view from xml
        loadingAnimation = view.findViewById(R.id.eLottieAnimationView);

        //Initiating recyclerview from xml
        recyclerView = view.findViewById(R.id.eUserReView);
        recyclerView.setHasFixedSize(true);
        // One span makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        items = new ArrayList<>();

        //Sending recyclerview data
        adapter = new MultiListAdapter(getContext(), items, 4);
        recyclerView.setAdapter(adapter);
        // The saved session username is used as the id query parameter of the details request,
        // so it is read before addListener, whose first report already sends the request.
        userId = SessionHelper.getInstance(getContext()).loadSavedUser().getUsername();
        connectivityMonitor = ConnectivityMonitor.getInstance();
        connectivityMonitor.addListener(this);
        // This class only ever makes the animation visible; none of its methods hide it.
        loadingAnimation.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with addListener in onCreateView, so the monitor drops its reference to this
        // fragment.
        connectivityMonitor.removeListener(this);
    }
}
