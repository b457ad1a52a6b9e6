/*
 * Builds a home screen from ten tab layouts, an auto-scrolling slider with a dots indicator, and a
 * message-count request. onCreateView reads the saved username into userId, and both request URLs
 * append it as the id parameter, so it is set before either request is built. The slider list goes
 * to HomeCallback index 1 and the count to HomeCallback index 0, with errors sent to
 * IndexedListener 28 and 27. fetchMessageStatus runs in onCreateView and again in every onResume,
 * so the count is requested twice when the fragment first appears.
 */
package in.weltatia.app.bulksms.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.UserLoginData_M;
import in.weltatia.app.bulksms.utils.AutoScrollViewPager;
import in.weltatia.app.bulksms.utils.RequestQueueHandler;

import handlers.IndexedListener;

import java.util.ArrayList;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import ru.nikartm.support.ImageBadgeView;

import listeners.HomeCallback;
import listeners.TabClickListener;

import app.SessionHelper;

/**
 * Common Tabs Fragment
 */
public class UserHomeFragment extends Fragment {

    public static final int INITIAL_VALUE = 0;
    public ArrayList items;
    public LinearLayout tabOneLayout;
    public LinearLayout tabTwoLayout;
    public LinearLayout tabThreeLayout;
    public LinearLayout tabFourLayout;
    public LinearLayout tabFiveLayout;
    public LinearLayout tabEightLayout;
    public LinearLayout tabSevenLayout;
    public LinearLayout tabSixLayout;
    public LinearLayout tabNineLayout;
    public LinearLayout tabTenLayout;
    public ImageBadgeView notifyIconView;
    public String userId;
    /**
     * ViewPager For Animation
     */
    public AutoScrollViewPager autoScrollPager;
    public WormDotsIndicator dotsIndicator;

    /**
     * An empty public no-argument constructor, which Android needs to recreate the fragment.
     */
    public UserHomeFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_home, container, false);

        // Fields and ids are paired by number, so tabSixLayout gets mTab6s even though the field
        // declarations put eight before seven and six.
        tabOneLayout = view.findViewById(R.id.mTab1s);
        tabTwoLayout = view.findViewById(R.id.mTab2s);
        tabThreeLayout = view.findViewById(R.id.mTab3s);
        tabFourLayout = view.findViewById(R.id.mTab4s);
        tabFiveLayout = view.findViewById(R.id.mTab5s);
        tabSixLayout = view.findViewById(R.id.mTab6s);
        tabSevenLayout = view.findViewById(R.id.mTab7s);
        tabEightLayout = view.findViewById(R.id.mTab8s);
        tabNineLayout = view.findViewById(R.id.mTab9s);
        tabTenLayout = view.findViewById(R.id.mTab10s);
        notifyIconView = view.findViewById(R.id.mNotifyIconBtn);

        SessionHelper sessionHelper = SessionHelper.getInstance(getActivity());
        UserLoginData_M userLoginData = sessionHelper.loadSavedUser();
        userLoginData.getPicture();
        userId = userLoginData.getUsername();
        RequestQueueHandler.getInstance().getRequestQueue();

        items = new ArrayList();
        /**
         * AutoScrollViewPager
         *
         */
        autoScrollPager = view.findViewById(R.id.viewPager);
        dotsIndicator = view.findViewById(R.id.dots_indicator);


        // The slider list; fetchMessageStatus queues the message count on the same queue.
        JsonArrayRequest homeData = new JsonArrayRequest(Request.Method.GET, "https://app.example/api/v1/GetSliderList.php?id=" + userId, null, new HomeCallback(UserHomeFragment.this, 1), new IndexedListener(28));
        // This request goes straight onto the queue instead of through addToRequestQueue and keeps
        // Volley's default retry policy, unlike the count request.
        RequestQueueHandler.getInstance().getRequestQueue().add(homeData);

        // Schedules a first scroll message; it acts once HomeCallback(1) has started auto scrolling
        AutoScrollViewPager pager = autoScrollPager;
        Scroller scroller = pager.scroller;
        // If the pager has no scroller, no first message is scheduled, but the interval and cycle
        // below are still set.
        if (scroller != null) {
            // The delay is the scroller duration divided by autoScrollFactor, times
            // swipeScrollFactor, plus interval. For example, 250 ms with both factors at 1 and an
            // interval of 1500 gives 1750 ms. interval is read before setInterval(2500) below.
            long delay = (long) (scroller.getDuration() / pager.autoScrollFactor * pager.swipeScrollFactor + pager.interval);
            // Removing pending what-0 messages first leaves a single scheduled message after this
            // call instead of a stack of them.
            pager.handler.removeMessages(0);
            pager.handler.sendEmptyMessageDelayed(0, delay);
        }
        // Set after the first delay has been computed, so it affects only later scrolls.
        autoScrollPager.setInterval(2500);
        autoScrollPager.setCycle(true);
        fetchMessageStatus();

        /// Function call
        tabOneLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 0));
        // As with tab one above, each listener index is the tab number minus one, ending at 9 for
        // tab ten.
        tabTwoLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 1));
        tabThreeLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 2));
        tabFourLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 3));
        tabFiveLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 4));
        tabSixLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 5));
        tabSevenLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 6));
        tabEightLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 7));
        tabNineLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 8));
        tabTenLayout.setOnClickListener(new TabClickListener(UserHomeFragment.this, 9));
        return view;
    }

    @Override
    public void onResume() {
        // Refreshes the count each time the fragment comes back to the foreground, for example
        // after the user returns from another screen.
        fetchMessageStatus();
        super.onResume();
    }

    /**
     * Uses a JsonObjectRequest, so the count response is parsed as a single JSON object, while the
     * slider response is parsed as an array.
     */
    public void fetchMessageStatus() {
        final String REQUEST_URL = "https://app.example/api/v1/MessageStatusCount.php?id=" + userId;
        Request baseRequest = new JsonObjectRequest(Request.Method.GET, REQUEST_URL, null,
                new HomeCallback(UserHomeFragment.this, 0), new IndexedListener(27));

        // Replaces the request's default retry policy before the request is queued.
        baseRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
        // In DefaultRetryPolicy the arguments are an initial timeout of 0 ms, one retry and a
        // backoff multiplier of 1.0, which keeps the timeout unchanged between tries.
        RequestQueueHandler.getInstance().addToRequestQueue(baseRequest);
    }
}
