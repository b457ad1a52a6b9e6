/*
 * Receives either answer for the home screen, told apart only by the kind given at construction.
 * Because the listener type is raw, the response arrives as a plain Object, and each branch either
 * casts it or turns it back into text.
 */
package listeners;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.weltatia.app.bulksms.ui.user.UserHomeFragment;

import java.util.List;

import org.json.JSONObject;

import app.ui.SliderAdapter;

/**
 * Answers for the home dashboard. Kind 0: the unread-message count onto the badge. Kind 1: the
 * slider list into the auto-scrolling pager.
 */
public final class HomeCallback implements Response.Listener {
    public final UserHomeFragment fragment;
    public final int kind;

    public HomeCallback(UserHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 0:
                // MessageStatusCount.php answers {"MsgCount": n}.
                fragment.notifyIconView.setBadgeValue(((JSONObject) response).optInt("MsgCount"));
                return;
            default:
                // Any kind other than 0 takes this branch; the answer is turned back into text and
                // parsed with the type from SliderListTypeToken.
                List list = new Gson().fromJson(response.toString(), new SliderListTypeToken().getType());
                fragment.items.clear();
                fragment.items.addAll(list);
                // Auto scrolling starts only now that the pager has pages to move through.
                fragment.autoScrollPager.setAdapter(new SliderAdapter(fragment.autoScrollPager.getContext(), fragment.items));
                fragment.dotsIndicator.setViewPager(fragment.autoScrollPager);
                fragment.autoScrollPager.startAutoScroll();
                return;
        }
    }
}
