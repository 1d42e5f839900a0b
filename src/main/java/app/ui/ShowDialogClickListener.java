/*
 * Click listener for one member setting row. A tap posts a MemberzoneSettingShowDialogEvent
 * carrying the item and the clicked view on the default EventBus. It does this only when the
 * item's display value is not null; otherwise the tap does nothing.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

final class ShowDialogClickListener implements View.OnClickListener {
    private VipMemberItemCommon item;
    private MemberZoneForm fragment;

    ShowDialogClickListener(MemberZoneForm fragment, VipMemberItemCommon item) {
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * Event Listener For Setting Data Click.
     */
    @Override
    public final void onClick(View view) {
        if (this.item.getDisplay() != null) {
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new MemberzoneSettingShowDialogEvent(this.item, view));
        }
    }
}
