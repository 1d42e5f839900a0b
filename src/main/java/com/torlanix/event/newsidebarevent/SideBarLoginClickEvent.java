/*
 * Carries which MemberInfoView.MemberSection was clicked; the constructor sets it and getClickType
 * returns it.
 */
package com.torlanix.event.newsidebarevent;

import app.ui.MemberInfoView;

public class SideBarLoginClickEvent {
    MemberInfoView.MemberSection mClickType;

    public MemberInfoView.MemberSection getClickType() {
        return mClickType;
    }

    public SideBarLoginClickEvent(MemberInfoView.MemberSection clickType) {
        mClickType = clickType;
    }
}
