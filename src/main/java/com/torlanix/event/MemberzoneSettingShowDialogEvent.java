package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

/**
 * Asks for the choice dialog of a member field; carries the field and its input view.
 */
public class MemberzoneSettingShowDialogEvent {
    private VipMemberItemCommon mInfo;
    private View mView;

    public MemberzoneSettingShowDialogEvent(VipMemberItemCommon info, View view) {
        // Both are kept by reference. The view ties the event to the screen that owns it.
        mInfo = info;
        mView = view;
    }

    public VipMemberItemCommon getInfo() {
        return mInfo;
    }

    public View getView() {
        return mView;
    }
}
