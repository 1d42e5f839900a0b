/*
 * Adapts a list of free-gift promotions to list rows, each showing the gift picture, a
 * spend-threshold label and a sold-out marker. The constructor orders the list once with
 * FreeGiftPriceComparator, and getView reuses row views through a ViewHolder kept in each view's
 * tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.promotion.FreeGift;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public final class FreeGiftAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FreeGift> gifts;

    public FreeGiftAdapter(Context context, ArrayList<FreeGift> gifts) {
        this.context = context;
        // Sorts the caller's list in place, so the caller sees the new order too; every position
        // passed to getItem and getView refers to this sorted order.
        Collections.sort(gifts, new FreeGiftPriceComparator(this));
        this.gifts = gifts;
    }

    @Override
    public final int getCount() {
        return gifts.size();
    }

    @Override
    public final Object getItem(int pos) {
        return gifts.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return gifts.get(pos).Id;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup viewgroup)
    {
        ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its child views
        // are cached in a holder.
        if (view == null) {
           holder = new ViewHolder();
           view = LayoutInflater.from(context).inflate(0x7f0300be, null);
           holder.priceText = (TextView) view.findViewById(R.id.txtTotalPrice);
           holder.picture = (ImageView) view.findViewById(R.id.imageView1);
           holder.soldOutText = (TextView) view.findViewById(R.id.textViewNostock);
           view.setId(gifts.get(pos).SalePageId);
           view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        FreeGift item;
        item = gifts.get(pos);
        // The scheme "http:" is prepended to PicUrl as stored.
        ImageLoader.getInstance().displayImage((new StringBuilder("http:")).append(item.PicUrl).toString(), holder.picture);
        // %.0f rounds to whole units, e.g. a TotalPrice of 499.6 shows as "滿$500".
        holder.priceText.setText(String.format("滿$%.0f", item.TotalPrice));
        // Both branches set visibility because a recycled row may still show the previous gift's
        // state.
        if(item.IsSoldOut)
            holder.soldOutText.setVisibility(View.VISIBLE);
        else
            holder.soldOutText.setVisibility(View.GONE);

        return view;
    }

    public final class ViewHolder {
        private FreeGiftAdapter owner;
        TextView priceText;
        ImageView picture;
        TextView soldOutText;

        public ViewHolder() {
            owner = FreeGiftAdapter.this;
        }
    }
}
