/*
 * Looks up the thirteen views of a user_info_list row once, so MultiListAdapter can fill them on
 * every bind without searching the view tree again. Each field is found by its ui-prefixed id. The
 * casts assume the layout has TextViews and one ImageView at those ids; any other view type throws
 * ClassCastException while the holder is built, and an id that is missing leaves its field null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.weltatia.app.bulksms.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Row holder for the user's business-card details (user_info_list, MultiListAdapter's default
 * mode). The views are filled on bind; the adapter argument is the one that creates the row.
 */
public final class UserInfoViewHolder extends ViewHolder {

    public final TextView fullNameView;
    public final TextView jobTitleView;
    public final TextView whatsAppView;
    public final TextView facebookView;
    public final TextView twitterView;
    public final TextView instagramView;
    public final TextView linkedInView;
    public final TextView mobileView;
    public final TextView emailView;
    public final TextView aboutMeView;
    public final TextView companyView;
    public final TextView serviceView;
    public final ImageView photoView;

    public UserInfoViewHolder(MultiListAdapter adapter, View view) {
        // super(view) stores the row as itemView, and RecyclerView recycles that view together
        // with this holder.
        super(view);
        this.fullNameView = (TextView) view.findViewById(R.id.uiFullName);
        this.jobTitleView = (TextView) view.findViewById(R.id.uiJobTitle);
        this.whatsAppView = (TextView) view.findViewById(R.id.uiWhatsApp);
        this.facebookView = (TextView) view.findViewById(R.id.uiFacebook);
        this.twitterView = (TextView) view.findViewById(R.id.uiTwitter);
        this.instagramView = (TextView) view.findViewById(R.id.uiInstagram);
        this.linkedInView = (TextView) view.findViewById(R.id.uiLinkedIn);
        this.mobileView = (TextView) view.findViewById(R.id.uiMobile);
        this.emailView = (TextView) view.findViewById(R.id.uiEmail);
        this.aboutMeView = (TextView) view.findViewById(R.id.uiAboutMe);
        this.companyView = (TextView) view.findViewById(R.id.uiCompany);
        this.serviceView = (TextView) view.findViewById(R.id.uiService);
        this.photoView = (ImageView) view.findViewById(R.id.uiPhoto);
    }
}
