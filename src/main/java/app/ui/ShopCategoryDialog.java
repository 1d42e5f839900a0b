/*
 * Shows a dialog listing side-bar shop categories as an expandable list, with the current category
 * selected. When no categories are loaded yet, it asks the category manager to load them and shows
 * nothing. The window height follows the measured rows of all groups plus, when given, one
 * expanded group's children, capped at 400dp. The expand and collapse listeners get the same list,
 * adapter, root view and window that resizeDialog takes. A static holder keeps the last shown
 * dialog so dismissDialog can close it without an instance.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

public final class ShopCategoryDialog
{
    /**
     * Box for the most recently shown dialog; one static instance is shared by every
     * ShopCategoryDialog.
     */
    public static final class DialogHolder
    {
        DialogInterface dialog;

    }


    public ShopCategoryDialog(Context context, int categoryType)
    {
        this.context = context;
        this.categoryType = categoryType;
    }

    public final void showCategoryDialog()
    {
        if(SideBarCategoryManager.getInstance().categories.size() == 0)
        {
            SideBarCategoryManager.getInstance().loadCategories();
            return;
        } else
        {
            AlertDialog dialog = (new android.app.AlertDialog.Builder(context)).create();
            dialog.setCanceledOnTouchOutside(true);
            // show runs before window.setContentView, so the custom layout replaces the content
            // the AlertDialog installs on first show.
            dialog.show();
            // Overwrites any earlier dialog, so dismissDialog reaches only the newest one.
            holder.dialog = dialog;
            View viewgroup = LayoutInflater.from(context).inflate(0x7f030025, null);
            Window window = dialog.getWindow();
            window.setContentView(viewgroup);
            ExpandableListView expandablelistview = (ExpandableListView)window.findViewById(0x7f0f00b4);
            SideBarCategoryAdapter sidebarcategoryadapter = new SideBarCategoryAdapter(context, categoryType);
            LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sidebarcategoryadapter.inflater = layoutinflater;
            sidebarcategoryadapter.listView = expandablelistview;
            sidebarcategoryadapter.notifyDataSetChanged();
            expandablelistview.setAdapter(sidebarcategoryadapter);
            expandablelistview.setOnGroupExpandListener(new GroupExpandListener(this, expandablelistview, sidebarcategoryadapter, viewgroup, window));
            expandablelistview.setOnGroupCollapseListener(new GroupCollapseListener(this, expandablelistview, sidebarcategoryadapter, viewgroup, window));
            // Passing -1 sizes the window for collapsed groups only.
            resizeDialog(context, expandablelistview, sidebarcategoryadapter, viewgroup, window, -1);
            selectCategory(expandablelistview, sidebarcategoryadapter, categoryType);
            window.findViewById(0x7f0f00b2).setOnClickListener(new BackToHomeClickListener(this));
            return;
        }
    }

    final void resizeDialog(Context context1, ExpandableListView expandablelistview, SideBarCategoryAdapter sidebarcategoryadapter, View viewgroup, Window window, int i)
    {
        // i is the expanded group, or -1 for none.
        int j = measureContentHeight(expandablelistview, sidebarcategoryadapter, i);
        viewgroup.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, 0), android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
        j += viewgroup.getMeasuredHeight();
        android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
        // cap the dialog height at 400dp
        float f = (float)j / context1.getResources().getDisplayMetrics().density;
        if(f > 400F)
            layoutparams.height = (int)((float)(int)((float)400 * context1.getResources().getDisplayMetrics().density));
        else
            layoutparams.height = j;
        window.setAttributes(layoutparams);
        int k = layoutparams.height;
    }

    private static int measureContentHeight(ExpandableListView expandablelistview, SideBarCategoryAdapter sidebarcategoryadapter, int i)
    {
        int j = 0;
        for(int k = 0; k < sidebarcategoryadapter.getGroupCount(); k++)
        {
            View view1 = sidebarcategoryadapter.getGroupView(k, false, null, expandablelistview);
            // Each group row gets wrap_content layout params before its unconstrained measure.
            view1.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-2, -2));
            view1.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, 0), android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
            j += view1.getMeasuredHeight();
        }

        if(i == -1)
            return j;
        for(int l = 0; l < sidebarcategoryadapter.getChildrenCount(i); l++)
        {
            View view = sidebarcategoryadapter.getChildView(i, l, false, null, expandablelistview);
            view.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, 0), android.view.View.MeasureSpec.makeMeasureSpec(0, 0));
            j += view.getMeasuredHeight();
        }

        return j;
    }

    private static void selectCategory(ExpandableListView expandablelistview, SideBarCategoryAdapter sidebarcategoryadapter, int i)
    {
        // findCategoryPosition yields group and child indexes. A child of -1 marks a top-level
        // category, so only the group row is selected.
        int ai[] = SideBarCategoryManager.getInstance().findCategoryPosition(i);
        int j = ai[0];
        int k = ai[1];
        AppUtils.clearFocus();
        if(k == -1)
        {
            expandablelistview.setSelection(j);
        } else
        {
            expandablelistview.setSelectedChild(j, k, true);
            // Expands the group and records it as selectedGroup only when it has children.
            if(sidebarcategoryadapter.getChildrenCount(j) > 0)
            {
                sidebarcategoryadapter.listView.expandGroup(j);
                sidebarcategoryadapter.selectedGroup = j;
            }
        }
    }

    /**
     * Dismisses the dialog from the latest showCategoryDialog; does nothing until one has been
     * shown.
     */
    public static void dismissDialog()
    {
        if(holder.dialog != null)
            holder.dialog.dismiss();
    }

    /**
     * Context for the builder, inflater and density lookups.
     */
    final Context context;
    private static ShopCategoryDialog.DialogHolder holder = new DialogHolder();
    private final int categoryType;

}
