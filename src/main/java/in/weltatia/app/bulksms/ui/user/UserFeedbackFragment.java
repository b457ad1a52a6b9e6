/*
 * Requests the saved user's feedback message list when the connectivity monitor reports a
 * connection, and shows it in a single-column list with a loading animation. onCreateView builds
 * the list over an empty items list held by a MultiListAdapter, reads the session username into
 * userId and then registers with the ConnectivityMonitor singleton. onNetworkState uses userId as
 * the id query parameter and gives the response and the error to FeedbackCallback objects that
 * hold this fragment. onDetach removes the registration.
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
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

import com.android.volley.toolbox.JsonArrayRequest;

import connectivity.ConnectivityListener;
import connectivity.ConnectivityMonitor;

import listeners.FeedbackCallback;

import app.SessionHelper;
import app.ui.MultiListAdapter;

public class UserFeedbackFragment extends Fragment implements ConnectivityListener {

    public static final int INITIAL_VALUE = 0;
    public ConnectivityMonitor connectivityMonitor;
    public LottieAnimationView loadingAnimation;
    public RecyclerView recyclerView;
    public MultiListAdapter adapter;
    public ArrayList items;
    public String userId;

    @Override
    public void onNetworkState(boolean isConnected) {
        // Only a connected report sends a request. A lost connection shows the animation and waits
        // for the next report.
        if (isConnected){
            // A null userId would appear in the query as the text null.
            final String URL = "https://app.example/api/v1/GetFeedBackMsgList.php?id="+userId;
            JsonArrayRequest stringRequest = new JsonArrayRequest(URL, new FeedbackCallback(UserFeedbackFragment.this), new FeedbackCallback(UserFeedbackFragment.this));
            RequestQueueHandler.getInstance().addToRequestQueue(stringRequest);
        }else {
            loadingAnimation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_feedback, container, false);
        // init must run before getInstance is called further down in this method.
        ConnectivityMonitor.init(requireActivity());

        //Initiating lottie animation view
        loadingAnimation = view.findViewById(R.id.jLottieAnimationView);
        //Initiating recyclerview
        recyclerView = view.findViewById(R.id.jFeedbackReView);
        recyclerView.setHasFixedSize(true);
        // A single span lays the feedback out as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        //Initiating ArrayList of feedback messages
        items = new ArrayList<>();
        adapter = new MultiListAdapter(getActivity(), items, 1);
        recyclerView.setAdapter(adapter);

        // The username is read before the listener is added, so userId is already set if
        // onNetworkState runs during registration.
        SessionHelper sessionHelper = SessionHelper.getInstance(getActivity());
        UserLoginData_M userLoginData = sessionHelper.loadSavedUser();
        userId = userLoginData.getUsername();

        // The animation is shown before registering. It is already visible if the first report is
        // a lost connection.
        loadingAnimation.setVisibility(View.VISIBLE);
        //Checking Connectivity and loading feedback in recyclerview
        connectivityMonitor = ConnectivityMonitor.getInstance();
        connectivityMonitor.addListener(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes addListener from onCreateView so the monitor stops calling this fragment.
        connectivityMonitor.removeListener(this);
    }

}
