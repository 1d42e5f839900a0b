/*
 * Carries one ViewGroup, fixed at construction, as this event's payload.
 */
package com.torlanix.event;

import android.view.ViewGroup;

public class MemberzoneSettingBeforeAddViewEvent {

    private ViewGroup mViewGroup;


    public MemberzoneSettingBeforeAddViewEvent(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }
}
