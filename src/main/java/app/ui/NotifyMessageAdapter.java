/*
 * List adapter over the messages list. Each row shows an icon picked from the message's Type, the
 * content text, and a time decoded from a millisecond count embedded in the DateTime string. Rows
 * are recycled through a view holder stored as the view's tag. Type names are matched against
 * NotifyType without regard to case, and unknown types leave the icon empty. Rows are read by
 * position, so getCount, getItem and getView must see the same list contents between data changes.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.NotifyMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 客人的訊息列表
 *
 */
public final class NotifyMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The pattern gives year.month.day, an AM/PM marker and a 12-hour time; Locale.US fixes the
     * marker to AM or PM.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd aa hh:mm", Locale.US);
    ArrayList<NotifyMessage> messages = new ArrayList<>();

    public NotifyMessageAdapter(FragmentActivity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Positions double as ids, so ids are not stable across data changes.
        return i;
    }

    @Override
    public final View getView(int i, View itemView, ViewGroup viewGroup) {
        NotifyMessageViewHolder holder;
        // A null convertView means a new row: it is inflated and its three children are cached in
        // a holder on the tag, which recycled rows then reuse.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.notify_message_list_item, viewGroup, false);
            holder = new NotifyMessageViewHolder();
            holder.icon = (ImageView) itemView.findViewById(R.id.notify_message_icon);
            holder.content = (TextView) itemView.findViewById(R.id.notify_message_content);
            holder.time = (TextView) itemView.findViewById(R.id.notify_message_time);
            itemView.setTag(holder);
        } else {
            holder = (NotifyMessageViewHolder) itemView.getTag();
        }
        NotifyMessage item = messages.get(i);
        // The icon is cleared first because a recycled row may still show the previous message's
        // icon.
        holder.icon.setImageDrawable(null);
        String typeName = item.Type;
        NotifyType type = null;
        // Linear scan of the NotifyType values; a null Type throws on equalsIgnoreCase, and no
        // match leaves type null.
        for (NotifyType candidate : NotifyType.values()) {
            if (typeName.equalsIgnoreCase(candidate.toString())) {
                type = candidate;
                break;
            }
        }
        if (type != null) {
            switch (type) {
                // These four types share the newest-trace icon through case fall-through.
                case AllAct:
                case ShopAct:
                case MallAct:
                case TraceListNewest:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_trace_newest));
                    break;
                case TraceListPriceReduction:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_price_reduction));
                    break;
                case CustomerService:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_customer_service));
                    break;
                case TradesOrderDetail:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_trades_order));
                    break;
                case Invoice:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_invoice));
                    break;
                case MyECoupon:
                case ECoupon:
                case EcouponList:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_ecoupon));
                    break;
                case SmartWiFi:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_smart_wifi));
                    break;
                case LocationRewardPoint:
                    holder.icon.setImageDrawable(MainApplication.getAppResources().getDrawable(R.drawable.notify_icon_location_reward_point));
                    break;
                default:
                    break;
            }
        }
        holder.content.setText(item.Content);
        String input = item.DateTime;
        try {
            // the millisecond value sits between six leading and two trailing characters
            long longDate = Long.parseLong(input.substring(6, input.length() - 2));
            Date date = new Date(longDate);
            holder.time.setText(dateFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
            holder.time.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    /**
     * Caches a row's child views so getView avoids repeated findViewById calls.
     */
    final static class NotifyMessageViewHolder {
        ImageView icon;
        TextView content;
        TextView time;
    }
}
