/*
 * Sidebar entry wrapping a ShopCategory. Its title is the category name, and its children are
 * built recursively as nested entries. Tapping it navigates to CategoryListFragment with a Bundle
 * that holds the category id, the Shop category type, history mode off and the title. It is
 * Parcelable, so the tree can pass through Bundles and Intents. The parcel carries the category,
 * the child entries, the title and the badge, but not childList or the expanded flag.
 */
package com.torlanix.sidebar.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.R;
import com.torlanix.data.model.category.ShopCategory;
import com.torlanix.sidebar.SidebarAdapter$SidebarEntry;

import java.util.ArrayList;
import java.util.List;

import app.ui.CategoryListFragment;
import app.ui.CategoryType;
import app.ui.SideBarItem;
import app.ui.SideBarShopCategoryCreator;

public class SideBarShopCategory implements SideBarItem,SidebarAdapter$SidebarEntry {
    private ArrayList nextList;
    private ArrayList<ShopCategory> childList;

    public ShopCategory category;
    private String title;
    private String badge;
    private boolean expend = false;

    public SideBarShopCategory(ShopCategory category) {
        this.category = category;
        this.title = category.ShopCategory_Name;
        // A category without ChildList leaves both lists null, and getNextList then returns null
        // for it.
        if(category.ChildList != null){
            this.childList = new ArrayList<ShopCategory>();
            this.childList = category.ChildList;
            this.nextList = new ArrayList();
            // Each child is wrapped recursively, so the whole subtree is built here; a three-level
            // category tree yields entries three deep.
            for(ShopCategory i : category.ChildList) {
                this.nextList.add(new SideBarShopCategory(i));
            }
        }
    }

    @Override
    public String getSideBarTitle() {
        return title;
    }

    @Override
    public List<? extends SideBarItem> getNextList() {
        return nextList;
    }

    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public void setBadge(String badge){
        this.badge = badge;
    }

    @Override
    public int getDrawable() {
        return R.drawable.icon_arrow_gray_right;
    }

    @Override
    public String getNavigateName() {
        return CategoryListFragment.class.getName();
    }

    @Override
    public Bundle getBundle() {
        // A new Bundle is built on each call, so changes to the returned Bundle do not affect this
        // entry.
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.extra.categoryId", category.ShopCategory_Id);
        bundle.putSerializable("com.torlanix.extra.categoryType",
                CategoryType.Shop);
        bundle.putBoolean("com.torlanix.extra.historyMode", false);
        bundle.putString("com.torlanix.extra.title", this.getSideBarTitle());
        return bundle;
    }

    @Override
    public void setExpend(boolean bool) {
        this.expend = bool;
    }

    @Override
    public boolean getExpend() {
        return this.expend;
    }

    // Parcelling part
    public SideBarShopCategory(Parcel in){
        this.category = (ShopCategory) in.readValue(ShopCategory.class.getClassLoader());
        if (in.readByte() == 0x01) {
            nextList = new ArrayList();
            in.readList(nextList, SideBarShopCategory.class.getClassLoader());
        } else {
            nextList = null;
        }
        this.title = in.readString();
        this.badge = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(category);
        // A presence byte, 0x01 or 0x00, comes before the list so the reader can tell an empty
        // list from a null one.
        if (nextList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(nextList);
        }
        dest.writeString(title);
        dest.writeString(badge);
    }

    public static final Parcelable.Creator<SideBarShopCategory> CREATOR = new SideBarShopCategoryCreator();
}
