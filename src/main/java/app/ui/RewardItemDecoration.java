/*
 * Sets the spacing around each RecyclerView item from its view type: by default 2dp on each side
 * and 8dp on top, and matching types override these values.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class RewardItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();

        int marginHorizontal = AppUtils.dpToPx(2.0F);
        int marginLeft = marginHorizontal;
        int marginRight = marginHorizontal;
        int marginTop = AppUtils.dpToPx(8.0F);
        int marginBottom = 0;

        // View types are compared with both small constants and resource ids; for example, type 1
        // or 2 keeps 8dp on top but drops the side margins.
        switch (itemViewType) {
            case R.id.nysdk_sidebar_resource_item:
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
            // These types get no spacing at all.
            case R.id.nysdk_homepage_layout_blank_text:
            case R.id.base_row_ninemessage_list_item:
                marginTop = 0;
                marginBottom = 0;
                marginLeft = 0;
                marginRight = 0;
                break;
            default:
                break;
        }

        // Rect.set takes left, top, right, bottom; bottom is always 0 here.
        outRect.set(marginLeft, marginTop, marginRight, marginBottom);
    }
}
