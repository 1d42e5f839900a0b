package com.torlanix.sidebar.events;

import android.view.View;

/**
 * Posted when a side bar item is tapped; carries the view, its position and a flag.
 */
public class SideBarViewItemClickEvnet {
    private View mView;
    private int mPosition;
    private boolean mIsChecked;

    /**
     * Keeps the three values as given; nothing here checks the view for null or the position for
     * range.
     */
    public SideBarViewItemClickEvnet(View view, int position, boolean isChecked) {
        mView = view;
        mPosition = position;
        mIsChecked = isChecked;
    }
}
