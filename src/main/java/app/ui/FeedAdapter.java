/*
 * A RecyclerView adapter that shows a list of InfoItem feed entries. Each row shows a title, a
 * subtitle, an optional date, and a thumbnail and type icon chosen by the item's type: video,
 * album or article. The items list is package-private and is filled from outside this class.
 * Binding reads the item at the row's position and attaches a click listener built from that row's
 * holder and item.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class FeedAdapter extends RecyclerView.Adapter {
    /**
     * The list is raw, so every element must be an InfoItem, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
        InfoItem infoItem = (InfoItem) this.items.get(i);
        feedViewHolder.titleText.setText(infoItem.getTitle());
        feedViewHolder.subtitleText.setText(infoItem.getSubtitle());
        // The date view is shown when the item has a date and hidden otherwise.
        if (!infoItem.getPublishedDate().isEmpty()) {
            feedViewHolder.extraText.setVisibility(View.VISIBLE);
            feedViewHolder.extraText.setText(infoItem.getPublishedDate());
        } else {
            feedViewHolder.extraText.setVisibility(View.GONE);
        }
        // The type is compared in lower case, so "Video" and "VIDEO" also match. getType() must
        // not be null. A type other than the three listed leaves the thumbnail and icon as they
        // were.
        if ("video".equals(infoItem.getType().toLowerCase())) {
            ImageLoader instance = ImageLoader.getInstance();
            VideoIdParser videoIdParser = feedViewHolder.youtubeHelper;
            // Video thumbnails come from the YouTube image host, built from the id that
            // VideoIdParser extracts from the item link.
            instance.displayImage(String.format("http://img.youtube.com/vi/%s/0.jpg", VideoIdParser.parseVideoId(infoItem.getLink())), feedViewHolder.thumbnail);
            // A video's thumbnail comes from its link, while albums and articles load the item's
            // own image URL.
            feedViewHolder.typeIcon.setImageResource(R.drawable.mainpage_feed_icon_video);
        } else if ("album".equals(infoItem.getType().toLowerCase())) {
            feedViewHolder.typeIcon.setImageResource(R.drawable.mainpage_feed_icon_album);
            ImageLoader.getInstance().displayImage(infoItem.getImageUrl(), feedViewHolder.thumbnail);
        } else if ("article".equals(infoItem.getType().toLowerCase())) {
            feedViewHolder.typeIcon.setImageResource(R.drawable.mainpage_feed_icon_article);
            ImageLoader.getInstance().displayImage(infoItem.getImageUrl(), feedViewHolder.thumbnail);
        }
        // A new listener is set on every bind, which replaces the one left by a previous item on a
        // recycled row.
        feedViewHolder.rootView.setOnClickListener(new InfoModuleClickListener(feedViewHolder, infoItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses the same layout.
        return new FeedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mainpage_listitem_feed, viewGroup, false));
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets their
     * content.
     */
    public static final class FeedViewHolder extends RecyclerView.ViewHolder {
        VideoIdParser youtubeHelper;
        View rootView;
        ImageView thumbnail;
        ImageView typeIcon;
        TextView titleText;
        TextView subtitleText;
        TextView extraText;

        public FeedViewHolder(View view) {
            super(view);
            // Each holder gets its own VideoIdParser.
            this.youtubeHelper = new VideoIdParser();
            this.rootView = view;
            this.thumbnail = (ImageView) view.findViewById(R.id.feed_list_item_image);
            this.typeIcon = (ImageView) view.findViewById(R.id.feed_list_item_type_icon);
            this.titleText = (TextView) view.findViewById(R.id.feed_list_item_title_textview);
            this.subtitleText = (TextView) view.findViewById(R.id.feed_list_item_subtitle_textview);
            this.extraText = (TextView) view.findViewById(R.id.feed_list_item_extra_textview);
        }
    }
}
