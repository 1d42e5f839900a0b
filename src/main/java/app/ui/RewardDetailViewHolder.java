/*
 * Provides the RecyclerView holders for the reward detail list. BannerViewHolder only remembers
 * its RewardStoreSection, while GiftViewHolder fills title, points, image and status from a
 * NavMenuItem. Both register themselves as the row's click listener when constructed. On a click
 * they run the action of the item bound last, so a recycled holder always acts for the row it
 * currently shows.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base holder for MixedListAdapter rows. Each subclass casts the item to the type its view
 * expects.
 */
public abstract class RewardDetailViewHolder<T extends AdapterItem> extends RecyclerView.ViewHolder {
    public RewardDetailViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives the row's item and its adapter position; the subclasses here ignore the position.
     */
    public abstract void bind(T t, int i);

    /**
     * Extends the raw base type, so bind accepts any AdapterItem and the cast inside decides what
     * is actually allowed.
     */
    public static final class BannerViewHolder extends RewardDetailViewHolder implements View.OnClickListener {
        private RewardStoreSection item;

        public BannerViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public final void bind(AdapterItem item, int pos) {
        	// A banner row must be a RewardStoreSection, or the cast throws during binding.
        	RewardStoreSection section = (RewardStoreSection) item;
            // The banner sets no views; it keeps the section only so a click can reach its action.
            this.item = section;
        }

        @Override
        public final void onClick(View view) {
            // A click before bind, or on an item with no action, does nothing.
            if (item != null) {
                Runnable runnable = item.action;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

    }

    public static final class GiftViewHolder extends RewardDetailViewHolder implements View.OnClickListener {
        private NavMenuItem boundItem;
        private TextView title;
        private TextView points;
        private TextView status;
        private Drawable statusBackground;
        private ImageView image;
        private ImageView badge;

        public GiftViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_layout_181_title1);
            points = (TextView) view.findViewById(R.id.item_layout_181_title3);
            status = (TextView) view.findViewById(R.id.item_layout_181_title4);
            // Saved once per holder, before bind can swap in gray_round_rect; status must exist in
            // the layout, or getBackground throws.
            statusBackground = status.getBackground();
            image = (ImageView) view.findViewById(R.id.item_layout_181_img);
            badge = (ImageView) view.findViewById(R.id.item_layout_181_ticket);
            view.setOnClickListener(this);
        }

        @Override
        public final void bind(AdapterItem item, int pos) {
        	// Despite the field names, iconRes holds the point cost, subtitle holds a
        	// protocol-relative image path, and visible means the gift is affordable.
        	NavMenuItem menuItem = (NavMenuItem) item;
            boundItem = menuItem;
            title.setText(menuItem.title);
            String pointsText = String.valueOf(menuItem.iconRes);
            // A gift costing 30 points reads 30點.
            points.setText(pointsText + "點");
            // "http:" is prefixed because subtitle has no scheme.
            ImageLoader.getInstance().displayImage("http:" + menuItem.subtitle, image);
            if (menuItem.visible) {
                status.setText("點贈品立即兌換");
                status.setBackgroundDrawable(statusBackground);
                badge.setVisibility(View.GONE);
                // Clickability is set on itemView, which carries this holder's listener, so an
                // unaffordable row ignores taps.
                itemView.setClickable(true);
                return;
            }
            // Holders are recycled, so the affordable branch above restores the normal
            // background and clickability that this branch changes.
            status.setText("點數不足，無法兌換");
            status.setBackgroundResource(R.drawable.gray_round_rect);
            badge.setVisibility(View.VISIBLE);
            itemView.setClickable(false);
        }

        @Override
        public final void onClick(View view) {
            // boundItem is null only before the first bind, and an item with a null action makes
            // the click do nothing.
            if (boundItem != null) {
                Runnable runnable = boundItem.action;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }
}
