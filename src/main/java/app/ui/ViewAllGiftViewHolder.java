package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Full-width "see more" row of the promotion grid (view type 6): one text that the bound item
 * fills and makes clickable; taps go to the adapter's listener.
 */
public final class ViewAllGiftViewHolder extends RecyclerView.ViewHolder {
    PromotionAdapter.Listener listener;
    TextView textView;

    ViewAllGiftViewHolder(View itemView, PromotionAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        // The text view is built here, not inflated. itemView must be a ViewGroup, or the cast
        // below throws.
        this.textView = new TextView(itemView.getContext());
        this.textView.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, so the padding keeps the same physical size on every density.
        int padding = AppUtils.dpToPx(12);
        this.textView.setPadding(padding, padding, padding, padding);
        ((ViewGroup) itemView).addView(this.textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
