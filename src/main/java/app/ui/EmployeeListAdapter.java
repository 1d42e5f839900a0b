/*
 * Backs a list of employees where the first row is drawn as a section header and every later row
 * as a plain item, both showing the employee's full name. getView reuses recycled rows through a
 * tag-stored holder chosen by getItemViewType.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

public final class EmployeeListAdapter extends BaseAdapter {

    ArrayList<RefereeEmployeeListInfo> employees;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it are what the
     * adapter reads; a null list makes getCount throw.
     */
    public EmployeeListAdapter(FragmentActivity context,
            ArrayList<RefereeEmployeeListInfo> employees) {
        this.inflater = LayoutInflater.from(context);
        this.employees = new ArrayList<RefereeEmployeeListInfo>();
        this.employees = employees;
    }

    @Override
    public final int getCount() {
        return employees.size();
    }

    @Override
    public final Object getItem(int position) {
        return employees.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids come from each employee's Id field.
        return employees.get(position).Id;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {

        // Example: position 0 gives type 0 (header), positions 1, 2 and onward give type 1; values
        // must stay within the two types declared above.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        EmployeeHeaderHolder sectionHolder = null;
        EmployeeItemHolder itemHolder = null;

        int type = getItemViewType(position);

        // A new row inflates the layout for its type and stores its holder as the view tag; a
        // recycled row reuses that tag, which matches because the list only hands back views of
        // the same view type.
        if (view == null) {
            switch (type) {
                case 0:
                    sectionHolder = new EmployeeHeaderHolder();
                    view = inflater.inflate(R.layout.branch_list_section, viewGroup,
                            false);
                    sectionHolder.nameView = (TextView) view.findViewById(R.id.txtSectionName);
                    view.setTag(sectionHolder);
                    break;
                case 1:
                    itemHolder = new EmployeeItemHolder();
                    view = inflater.inflate(R.layout.branch_list_item, viewGroup, false);
                    itemHolder.nameView = (TextView) view.findViewById(R.id.txtName);
                    view.setTag(itemHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    sectionHolder = (EmployeeHeaderHolder) view.getTag();
                    break;
                case 1:
                    itemHolder = (EmployeeItemHolder) view.getTag();
                    break;
            }
        }

        // Header and item rows both show FullName; only the layout differs.
        switch (type) {
            case 0:
                sectionHolder.nameView.setText(employees.get(position).FullName);
                break;
            case 1:
                itemHolder.nameView.setText(employees.get(position).FullName);
                break;
        }

        return view;
    }

    static final class EmployeeItemHolder {
        TextView nameView;

        EmployeeItemHolder() {

        }
    }

    static final class EmployeeHeaderHolder {
        TextView nameView;

        EmployeeHeaderHolder() {

        }
    }
}
