/*
 * Supplies a side bar entry with a fixed title, a fixed icon and no badge. It points to
 * ActivityDetailActivity by class name with no extras. The entry keeps its own expanded flag and
 * child list.
 */
package com.torlanix.data.model.sidebar;

import android.os.Bundle;

import app.ui.ActivityDetailActivity;
import app.ui.MainApplication;
import app.ui.SideBarItem;

import com.torlanix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新活動
 */
public class SideBarActivity implements SideBarItem {

    private boolean isExpend;
    /**
     * Starts empty and nothing here adds to it; getNextList returns this same list, not a copy.
     */
    ArrayList<SideBarItem> mNextList = new ArrayList<SideBarItem>();
    public String getSideBarTitle() {
    	MainApplication.getInstance();
    	return  "最新活動";
    }

    public String getBadge(){
    	return null;
    }
    /**
     * Does nothing with the value, so getBadge stays null.
     */
    public void setBadge(String s) {
    }
    
    public int getDrawable() {
        return R.drawable.menuico_activity;
    }

    public String getNavigateName() {
        // The entry's target is identified by its fully qualified class name.
        return ActivityDetailActivity.class.getName();

    }

    public Bundle getBundle() {
        return null;
    }

    @Override
    public List<SideBarItem> getNextList() {
        return this.mNextList;
    }

    @Override
    public void setExpend(boolean isExpend) {
        this.isExpend = isExpend;
    }

    @Override
    public boolean getExpend() {
        return this.isExpend;
    }

}
