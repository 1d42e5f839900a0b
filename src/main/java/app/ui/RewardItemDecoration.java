package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets spacing per view type. The default is 2dp on each side, 8dp on top and nothing below.
 */
public final class RewardItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();

        int marginHorizontal = AppUtils.dpToPx(2.0F);
        int marginLeft = marginHorizontal;
        int marginRight = marginHorizontal;
        int marginTop = AppUtils.dpToPx(8.0F);
        int marginBottom = 0;

        // Types not listed keep the default. Type 0 gets no margins at all. Types 1 and 2 keep the
        // 8dp top but drop the side margins.
        switch (itemViewType) {
            case 2131689496:
                marginTop = AppUtils.dpToPx(16.0F);
                marginLeft = 0;
                marginRight = 0;
                break;
            case 0:
                marginLeft = 0;
                marginRight = 0;
                marginTop = 0;
                break;
            case 1:
            case 2:
                marginTop = AppUtils.dpToPx(8.0F);
                marginLeft = 0;
                marginRight = 0;
                break;
            case 2131689499:
            case 2131689480:
                marginTop = 0;
                marginBottom = 0;
                marginLeft = 0;
                marginRight = 0;
                break;
            default:
                break;
        }

        // Rect.set takes left, top, right, bottom in that order.
        outRect.set(marginLeft, marginTop, marginRight, marginBottom);
    }
}
