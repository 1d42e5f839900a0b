/*
 * Feeds the sidebar's two-level category list from the shared SideBarCategoryManager singleton:
 * groups are its categories, and children are their next lists. Highlighting works in three tiers.
 * An explicitly picked group index wins; otherwise the group whose id equals selectedCategoryId is
 * highlighted; otherwise, if notifyDataSetChanged found that id nowhere in the tree, the first
 * group is. Group and child rows get click listeners that carry their positions, and
 * postCategoryEvent broadcasts a chosen id. listView and inflater are not set here and must be
 * assigned before any row view is built.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.event.CategoryTreeEvent;
import com.torlanix.sidebar.models.SideBarShopCategory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SideBarCategoryAdapter
        extends BaseExpandableListAdapter
{
    private Context context;
    /**
     * This is recomputed only in notifyDataSetChanged, so it stays false until that method first
     * runs. While it is false, group 0 gets the fallback highlight.
     */
    private boolean hasSelectedCategory;
    /**
     * getGroupView asks this for each group's expansion state, so it must be set first.
     */
    ExpandableListView listView;
    SideBarCategoryManager categoryData;
    /**
     * Compared against the ShopCategory_Id of groups and children.
     */
    int selectedCategoryId;
    // -1 means no group has been picked explicitly
    int selectedGroup = -1;
    /**
     * The constructor does not set this, so it must be assigned before rows are inflated.
     */
    LayoutInflater inflater;

    public SideBarCategoryAdapter(Context paramContext, int paramInt)
    {
        context = paramContext;
        // The manager's categories list is read directly on every call. Changes to it show once
        // the list view is told the data changed.
        categoryData = SideBarCategoryManager.getInstance();
        selectedCategoryId = paramInt;
    }

    @Override
    public final int getGroupCount()
    {
        return categoryData.categories.size();
    }

    @Override
    public final int getChildrenCount(int paramInt)
    {
        // A null next list counts as zero children.
        if (categoryData.categories.get(paramInt).getNextList() != null)
        {
            return categoryData.categories.get(paramInt).getNextList().size();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public final Object getGroup(int paramInt)
    {
        return categoryData.categories.get(paramInt);
    }

    @Override
    public final Object getChild(int paramInt1, int paramInt2)
    {
        // This assumes the group's next list is non-null, which holds for any child index that
        // getChildrenCount allowed.
        return categoryData.categories.get(paramInt1).getNextList().get(paramInt2);
    }

    @Override
    public final long getGroupId(int paramInt)
    {
        // Positions serve as ids, so a group's id is its index.
        return paramInt;
    }

    @Override
    public final long getChildId(int paramInt1, int paramInt2)
    {
        return paramInt2;
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }

    @Override
    public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup viewGroup)
    {
        if (paramView == null)
        {
            // The list view reuses rows, so visible state is reassigned on every call.
            paramView = inflater.inflate(R.layout.category_group_item, null);
        }
        TextView titleView = (TextView)paramView.findViewById(R.id.category_group_title);
        titleView.setText(categoryData.categories.get(paramInt).getSideBarTitle());
        TextView allView = (TextView)paramView.findViewById(R.id.category_group_all);
        // The tag background gets a fixed color every time before it is applied.
        GradientDrawable background = (GradientDrawable)context.getResources().getDrawable(R.drawable.category_all_tag_bg);
        context.getResources();
        background.setColor(-5658199);
        allView.setBackgroundDrawable(background);
        // The "all" tag is shown only while its group is expanded.
        if (listView.isGroupExpanded(paramInt))
        {
            allView.setVisibility(View.VISIBLE);
        }
        else
        {
            allView.setVisibility(View.GONE);
        }
        allView.setOnClickListener(new ShopCategoryClickListener(this, paramInt));
        ImageView arrowView = (ImageView)paramView.findViewById(R.id.category_group_arrow);
        // INVISIBLE keeps the arrow's space, so rows with and without children lay out alike.
        if (getChildrenCount(paramInt) > 0)
        {
            arrowView.setVisibility(View.VISIBLE);
        }
        else
        {
            arrowView.setVisibility(View.INVISIBLE);
        }
        // A picked group overrides the id match. For example, selectedGroup 2 highlights only
        // group 2, even if group 0 carries the selected id.
        if (selectedGroup != -1)
        {
            if (paramInt == selectedGroup)
            {
                titleView.setSelected(true);
                arrowView.setSelected(true);
                titleView.getPaint().setFakeBoldText(true);
            }
            else
            {
                titleView.setSelected(false);
                arrowView.setSelected(false);
                titleView.getPaint().setFakeBoldText(false);
            }
        }
        else if (selectedCategoryId == categoryData.categories.get(paramInt).category.ShopCategory_Id)
        {
            titleView.setSelected(true);
            titleView.getPaint().setFakeBoldText(true);
        }
        else if (!hasSelectedCategory && paramInt == 0)
        {
            // Nothing matches the selected id, so the first group is highlighted
            titleView.setSelected(true);
            titleView.getPaint().setFakeBoldText(true);
        }
        else
        {
            titleView.setSelected(false);
            arrowView.setSelected(false);
            titleView.getPaint().setFakeBoldText(false);
        }
        // The whole row and its "all" tag each get a listener built with this group's position.
        paramView.setOnClickListener(new ShopCategoryGroupClickListener(this, paramInt, allView));
        return paramView;
    }

    @Override
    public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup viewGroup)
    {
        // The list view asks for child views only for groups with children, so nextList is
        // non-null here.
        List<? extends SideBarItem> nextList = categoryData.categories.get(paramInt1).getNextList();
        if (paramView == null) {
            paramView = inflater.inflate(R.layout.category_sub_item, null);
        }
        TextView titleView = (TextView)paramView.findViewById(R.id.category_sub_title);
        titleView.setText(nextList.get(paramInt2).getSideBarTitle());
        // A child is highlighted when its category id equals selectedCategoryId; the item is cast
        // to SideBarShopCategory to read that id.
        if (selectedCategoryId == ((SideBarShopCategory)categoryData.categories.get(paramInt1).getNextList().get(paramInt2)).category.ShopCategory_Id) {
            titleView.setSelected(true);
        } else {
            titleView.setSelected(false);
        }
        paramView.setOnClickListener(new SubCategoryClickListener(this, paramInt1, paramInt2));
        return paramView;
    }

    @Override
    public final boolean isChildSelectable(int paramInt1, int paramInt2)
    {
        return true;
    }

    /**
     * Static, so any listener can broadcast a chosen id. It is posted non-sticky, so only
     * subscribers registered at that moment receive it.
     */
    public static void postCategoryEvent(int paramInt)
    {
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("com.torlanix.categorytree.category_id", paramInt);
        CategoryTreeEvent localEvent = new CategoryTreeEvent(hashMap);
        EventBus.getDefault().post(localEvent);
    }

    @Override
    public final void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        SideBarCategoryManager manager = categoryData;
        int i = selectedCategoryId;
        // Looks up the selected category id among the groups and their children
        Iterator<SideBarShopCategory> localIterator = manager.categories.iterator();
        boolean bool;
        // The search stops at the first match. A group whose id matches sets true; otherwise each
        // child of a group with a non-null list is checked, skipping items that are not
        // SideBarShopCategory. For example, if id 7 exists only as a child of group 3, groups 0 to
        // 2 are passed and the match in group 3's list sets true. If the id is nowhere, the outer
        // iterator runs out and the result is false.
        search:
        while (true)
        {
            if (!localIterator.hasNext())
            {
                bool = false;
                break;
            }
            SideBarShopCategory localCategory = localIterator.next();
            if (localCategory.category.ShopCategory_Id == i)
            {
                bool = true;
                break;
            }
            if (localCategory.getNextList() == null)
            {
                continue;
            }
            Iterator<? extends SideBarItem> childIterator = localCategory.getNextList().iterator();
            SideBarItem item;
            do
            {
                if (!childIterator.hasNext())
                {
                    // An exhausted child list resumes the outer loop at the next group.
                    continue search;
                }
                item = childIterator.next();
            }
            while (!(item instanceof SideBarShopCategory) || ((SideBarShopCategory)item).category.ShopCategory_Id != i);
            bool = true;
            break;
        }
        // When this is false, getGroupView falls back to highlighting group 0.
        hasSelectedCategory = bool;
    }
}
