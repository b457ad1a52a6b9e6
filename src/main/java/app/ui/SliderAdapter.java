/*
 * Feeds the home slider's ViewPager one page per item, each page a picture that Glide loads from a
 * path joined onto a fixed API base. Items must be SliderDataModal objects, since instantiateItem
 * casts each one. Each page is added to the container and returned as its own key:
 * isViewFromObject matches that key by identity and destroyItem removes it. A tap on a page goes
 * to ClickDispatcher with that page's model.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.SliderDataModal;

import java.util.List;

import app.ui.feedback.ClickDispatcher;

/**
 * Pages of the home slider: one picture per SliderDataModal; a tap opens the slide's RefURL.
 */
public final class SliderAdapter extends PagerAdapter {
    public final Context context;
    public final List items;

    public SliderAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The page count follows the list size; after the list changes, the pager only sees it
        // once notifyDataSetChanged is called.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SliderDataModal modal = (SliderDataModal) items.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.slider_item_page, container, false);
        ImageView imageView = page.findViewById(R.id.sliderImage);
        // The picture path is relative to the API folder, as the other pictures are.
        Glide.with(context).load("https://app.example/api/v1/" + modal.getSliderImageUrl()).into(imageView);
        // Any kind above 6 is ClickDispatcher's slider click.
        page.setOnClickListener(new ClickDispatcher(this, 7, modal));
        // The pager does not attach the page itself, so it must be added here before it is
        // returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }
}
