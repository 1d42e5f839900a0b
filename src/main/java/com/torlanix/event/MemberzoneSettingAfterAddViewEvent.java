/*
 * Carries one ViewGroup, fixed at construction, as this event's payload.
 */
package com.torlanix.event;

import android.view.ViewGroup;

public class MemberzoneSettingAfterAddViewEvent {

    private ViewGroup mViewGroup;


    public MemberzoneSettingAfterAddViewEvent(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }
}
