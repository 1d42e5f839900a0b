/*
 * Shows a list of Facebook fan-page posts in a RecyclerView, with one layout per post type.
 * getItemViewType maps each post's type string to a view type from 0 to 4, onCreateViewHolder
 * inflates the matching layout into a FanPageView, and onBindViewHolder fills that holder and
 * attaches click listeners for the post. The post list and the token holder are kept by reference,
 * so changes to either are seen on the next bind. The token's value is read again each time a
 * photo post is bound.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.fanpage.FBData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class FacebookFeedAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; after changing it the caller must notify the adapter so the
     * count and view types stay in step with the list.
     */
    private List<FBData> items;
    /**
     * Shared holder; its value field is read when each photo post is bound, not captured here.
     */
    private FanPageTokenHolder tokenHolder;

    public FacebookFeedAdapter(List<FBData> items, FanPageTokenHolder tokenHolder) {
        this.items = items;
        this.tokenHolder = tokenHolder;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder fanPageViewHolder, final int Position) {
        FanPageView itemsViewHolder = (FanPageView) fanPageViewHolder;
        FBData item = items.get(Position);
        FanPageTokenHolder token = tokenHolder;
        // Resets the avatar to the default drawable so a recycled holder does not keep the picture
        // it showed for an earlier post.
        itemsViewHolder.pictureView.setImageResource(R.drawable.fan_avatar_default);
        itemsViewHolder.nameView.setText(item.getFrom().getName());
        itemsViewHolder.timeView.setText(FanPageView.formatCreatedTime(item));
        // New listeners are made on every bind so each one refers to the post now in this holder,
        // not to one bound there earlier.
        itemsViewHolder.containerView.setOnClickListener(new FanPageClickListener(itemsViewHolder, item));
        // The action button cannot take focus by keys or by touch, so focus stays with the row
        // while the button still gets its own click listener.
        itemsViewHolder.actionButton.setFocusable(false);
        itemsViewHolder.actionButton.setFocusableInTouchMode(false);
        itemsViewHolder.actionButton.setOnClickListener(new FanPageActionButtonClickListener(itemsViewHolder, item));

        // These branches must agree with getItemViewType, because each relies on the views of the
        // layout inflated for its type, e.g. photo gives view type 1, the photo layout, so
        // pictureImage exists. A null type throws NullPointerException; any other string binds
        // only the shared fields above.
        if (item.getType().equals("status")) {
            itemsViewHolder.bindMessage(item);
        } else if (item.getType().equals("photo")) {
            itemsViewHolder.bindMessage(item);
            // Loads the post's picture from the Graph API for the post's object id, passing the
            // holder's current access token as a query parameter.
            ImageLoader.getInstance().displayImage(String.format("https://graph.facebook.com/%s/picture?access_token=%s", item.getObjectId(), token.value), itemsViewHolder.pictureImage);
            itemsViewHolder.pictureImage.setOnClickListener(new FanPagePhotoClickListener(itemsViewHolder, item));
        } else if (item.getType().equals("link")) {
            itemsViewHolder.dividerView.setOnClickListener(new FanPageLinkClickListener(itemsViewHolder, item));
            itemsViewHolder.bindMessage(item);
            itemsViewHolder.bindPicture(item);
            itemsViewHolder.bindName(item);
        } else if (item.getType().equals("video")) {
            itemsViewHolder.pictureContainer.setOnClickListener(new FanPageVideoClickListener(itemsViewHolder, item));
            itemsViewHolder.bindMessage(item);
            itemsViewHolder.bindName(item);
            itemsViewHolder.bindPicture(item);
            itemsViewHolder.pictureImage.setOnClickListener(new FanPagePhotoClickListener(itemsViewHolder, item));
        } else if (item.getType().equals("added_video")) {
            itemsViewHolder.pictureContainer.setOnClickListener(new FanPageVideoClickListener(itemsViewHolder, item));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Maps type to view type: status 0, photo 1, link 2, video and added_video 3, anything
        // else 4, which selects the unknown-post layout.
        if (items.get(position).getType().equals("status")) {
            return 0;
        } else if (items.get(position).getType().equals("photo")) {
            return 1;
        } else if (items.get(position).getType().equals("link")) {
            return 2;
        } else if (items.get(position).getType().equals("video") || items.get(position).getType().equals("added_video")) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = null;
        // RecyclerView only passes view types that getItemViewType returned, so one of cases 0 to
        // 4 matches.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.fanpage_message_item, parent, false);
                break;
            case 1:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.fanpage_photomessage_item, parent, false);
                break;
            case 2:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.fanpage_linkmessage_item, parent, false);
                break;
            case 3:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.fanpage_video_item, parent, false);
                break;
            case 4:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.fanpage_unknown_item, parent, false);
                break;
            default:
                break;
        }

        return new FanPageView(itemView);
    }
}
