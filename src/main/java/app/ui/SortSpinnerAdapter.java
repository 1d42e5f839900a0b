/*
 * Spinner adapter whose rows show a label and an icon taken by position from two parallel arrays,
 * with both views built from the same dropdown layout. The closed spinner shows the right-hand
 * arrow, while dropdown rows hide it and align their content left. The count comes from labels, so
 * icons needs at least as many entries.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉選單用的adapter，每個項目有圖示與文字
 *
 */
public final class SortSpinnerAdapter extends ArrayAdapter<Object> {
    private String[] labels;
    private int[] icons;
    private LayoutInflater inflater;
    private int layoutId;

    public SortSpinnerAdapter(FragmentActivity context, int resource, String[] labels,
                              int[] icons) {
        // The labels array is also handed to ArrayAdapter as its items, so getItem returns the
        // label at a position.
        super(context, R.layout.nysdk_layout_common_spinner_dropdown, labels);
        this.inflater = LayoutInflater.from(context);
        this.layoutId = R.layout.nysdk_layout_common_spinner_dropdown;
        this.icons = icons;
        this.labels = labels;
    }

    /**
     * Build spinner label.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; label, icon and arrow are all set again below, so
        // nothing from an earlier row stays.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutId, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(R.id.nysdk_tv_common_spinner_dropdown_list_item_left);
        label.setText(this.labels[position]);

        ImageView icon = (ImageView) convertView.findViewById(R.id.nysdk_img_common_spinner_dropdown_list_item_left);
        // Example: with three labels and two icons, position 2 throws
        // ArrayIndexOutOfBoundsException here.
        icon.setImageResource(this.icons[position]);

        ImageView arrowIcon = (ImageView) convertView.findViewById(R.id.nysdk_img_common_spinner_dropdown_list_item_right);
        // The arrow shows on the closed spinner only.
        arrowIcon.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    /**
     * Build dropdown list label.
     */
    @Override
    public final View getDropDownView(int position, View convertView,
                                      ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutId, parent, false);
        }
        // The dropdown layout's root must be a LinearLayout for this cast.
        LinearLayout dropDownContainer = (LinearLayout) convertView;
        dropDownContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        TextView label = (TextView) convertView.findViewById(R.id.nysdk_tv_common_spinner_dropdown_list_item_left);
        label.setText(this.labels[position]);

        ImageView icon = (ImageView) convertView.findViewById(R.id.nysdk_img_common_spinner_dropdown_list_item_left);
        icon.setImageResource(this.icons[position]);

        ImageView arrowIcon = (ImageView) convertView.findViewById(R.id.nysdk_img_common_spinner_dropdown_list_item_right);
        // INVISIBLE rather than GONE keeps the arrow's space in the row.
        arrowIcon.setVisibility(View.INVISIBLE);

        return convertView;
    }
}
