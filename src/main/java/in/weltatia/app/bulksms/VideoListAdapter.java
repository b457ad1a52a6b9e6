/*
 * Binds each YouTubeDataListM of a list it holds by reference to one row inflated from
 * video_itme_list, so the rows follow whatever the owner puts in that list once the adapter is
 * notified. Each bind fills the three texts, loads the thumbnail with Glide and sets a tap that
 * opens that row's own link in an ACTION_VIEW intent.
 */
package in.weltatia.app.bulksms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.weltatia.app.bulksms.modal.YouTubeDataListM;

import java.util.List;

/**
 * Rows of the video manager: thumbnail, title, link and time; a tap opens the video's link.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public final Context context;
    public final List<YouTubeDataListM> items;

    public VideoListAdapter(Context context, List<YouTubeDataListM> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads the live list size on every call, so nothing is cached between changes to the
        // list.
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.video_itme_list, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        YouTubeDataListM video = items.get(position);
        holder.titleView.setText(video.getyVideoTitle());
        holder.urlView.setText(video.getyVideoURL());
        holder.timeView.setText(video.getyTimeLog());
        // yImage is a path under /api/v1/, like the other pictures the servers keep.
        Glide.with(context).load("https://backend.example/api/v1/" + video.getyImage()).centerCrop().into(holder.thumbView);
        // The listener is set again on every bind and captures this position's video, so a
        // recycled row opens its new video, not the one it showed before.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getyVideoURL()))));
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView urlView;
        public final TextView timeView;

        /**
         * The four views are looked up once per holder, so each bind only sets their contents.
         */
        public VideoViewHolder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.ytThumb);
            titleView = view.findViewById(R.id.ytTitle);
            urlView = view.findViewById(R.id.ytUrl);
            timeView = view.findViewById(R.id.ytTime);
        }
    }
}
