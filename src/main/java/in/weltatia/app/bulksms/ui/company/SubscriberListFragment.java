/*
 * Shows a one-column list of subscribers fetched from the server with Volley. onCreateView wires
 * the RecyclerView to a SubscriberAdapter that shares the fragment's subscribers list, then queues
 * a JSON array request whose success and error callbacks are SubscriberResponseListener objects
 * given this fragment. The public fields (list, adapter, loading animation) are what such a
 * listener can reach through the fragment, so they must be set before any response arrives.
 * onResume queues the same request again, so a first display sends two requests.
 */
package in.weltatia.app.bulksms.ui.company;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import java.util.ArrayList;

import com.android.volley.toolbox.JsonArrayRequest;

import app.ui.SubscriberAdapter;

import listeners.SubscriberResponseListener;

public class SubscriberListFragment extends Fragment {
    public static final int DEFAULT_COUNT = 0;
    public RecyclerView subscriberList ;
    public ArrayList subscribers ;
    public LottieAnimationView loadingAnimation;
    public SubscriberAdapter adapter ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_company_subscriber,container,false);
        loadingAnimation = root.findViewById(R.id.eLottieAnimationViewA);
        subscriberList = root.findViewById(R.id.eSubscriberList);
        // setHasFixedSize tells RecyclerView that changes in item count do not change its own
        // size, letting it skip a full relayout on updates.
        subscriberList.setHasFixedSize(true);
        subscriberList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        subscribers = new ArrayList();
        Context context = getContext();
        SubscriberAdapter subscriberAdapter = new SubscriberAdapter();
        subscriberAdapter.context = context;
        // The adapter holds the same ArrayList object, so filling subscribers and notifying the
        // adapter updates the screen; replacing the list with a new object would leave the adapter
        // on the old one.
        subscriberAdapter.items = subscribers;
        adapter = subscriberAdapter;
        subscriberList.setAdapter(subscriberAdapter);

        // Separate listener objects serve as the success and error callbacks, both holding this
        // fragment, so either outcome can update its views.
        JsonArrayRequest network = new JsonArrayRequest
                ("https://api.example/api/v1/GetSubscriberList.php", new SubscriberResponseListener(this), new SubscriberResponseListener(this));
        // The request is queued on a shared singleton queue and runs asynchronously; the callback
        // may arrive after the view is destroyed.
        RequestQueueHandler.getInstance().addToRequestQueue(network);
        return root;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onCreateView, so the list is
        // refetched each time the fragment comes back to the screen.
        JsonArrayRequest network = new JsonArrayRequest
                ("https://api.example/api/v1/GetSubscriberList.php", new SubscriberResponseListener(this), new SubscriberResponseListener(this));
        RequestQueueHandler.getInstance().addToRequestQueue(network);
        super.onResume();
    }
}
