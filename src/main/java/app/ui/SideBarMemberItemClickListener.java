/*
 * Member row click handler: it navigates to the items5 entry at lastPosition only while no auth
 * cookie is stored, so with a stored cookie the tap is ignored.
 */
package app.ui;

import android.view.View;

/**
 * Opens the member entry of the side bar at the holder's lastPosition.
 */
final class SideBarMemberItemClickListener implements View.OnClickListener {
    /**
     * Supplies items5, lastPosition and navigationListener; all three are read from it at click
     * time.
     */
    private SideBarAdapter.MemberHolder holder;
    
    SideBarMemberItemClickListener(SideBarAdapter.MemberHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View v) {
        // Navigates only while no auth cookie is stored
        if (SessionManager.getInstance(v.getContext()).preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null) == null) {
            // The item is read at click time, so it follows whatever lastPosition holds then.
            this.holder.navigationListener.navigate(this.holder.items5.get(this.holder.lastPosition).getNavigateName(), this.holder.items5.get(this.holder.lastPosition).getBundle(), this.holder.lastPosition);
        }
    }
    
}
