package com.torlanix.sidebar;

import android.os.Parcelable;

/**
 * 讓每個 Sidebar 子項目都實作 Parcelable 的空介面
 */
public interface SidebarAdapter$SidebarEntry extends Parcelable {
}
