/*
 * List adapter that inflates a fresh icon-and-label row for each position from two parallel
 * arrays. The label at a position is shown next to the drawable resource id at the same index.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextAdapter extends BaseAdapter {
    private Context context;
    private final String[] labels;
    private final Integer[] icons;

    public IconTextAdapter(Activity activity, String[] values,
                           Integer[] iconIds) {
        this.context = activity;
        this.labels = values;
        this.icons = iconIds;
    }

    public final Object getItem(int position) {
        // Rows carry no item object or id, so callers work from the position alone.
        return null;
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final int getCount() {
        // Fixed at six rows whatever the array lengths, so both arrays need at least six entries
        // or getView throws ArrayIndexOutOfBoundsException.
        return 6;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                "layout_inflater");
        View view = inflater.inflate(R.layout.simple_icon_text_item, null);

        TextView label = (TextView) view.findViewById(R.id.icon_text_item_label);
        ImageView icon = (ImageView) view.findViewById(R.id.icon_text_item_icon);

        label.setText(this.labels[position]);
        // intValue unboxes, so a null entry throws NullPointerException.
        icon.setImageResource(this.icons[position].intValue());

        return view;
    }
}
