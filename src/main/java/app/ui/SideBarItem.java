/*
 * Contract for side-bar entries: title, optional children, badge, icon, navigation target with its
 * arguments, and expand state.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * 左側欄目錄項目所實作的interface
 *
 */
public interface SideBarItem {
    String getSideBarTitle();

    /**
     * The implementations in this package return null when an entry has no children.
     */
    List<? extends SideBarItem> getNextList();

    String getBadge();

    void setBadge(String badge);

    int getDrawable();

    String getNavigateName();

    Bundle getBundle();

    void setExpend(boolean expend);

    boolean getExpend();
}
