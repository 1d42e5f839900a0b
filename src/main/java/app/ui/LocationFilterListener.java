/*
 * Forwards a location choice from the key-in dialog to the member data view of a
 * VipMemberInfoFragment, choosing the state or district handler from the item's column name.
 */
package app.ui;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

final class LocationFilterListener implements
        VipKeyInDialogHelper.OnItemSelectedListener {
    private VipMemberInfoFragment owner;

    LocationFilterListener(VipMemberInfoFragment vipMemberInfoFragment) {
        this.owner = vipMemberInfoFragment;
    }

    public final void onItemSelected(VipMemberItemCommon item) {
        // Column names other than LocationState and LocationDistrict fall through both checks and
        // are ignored.
        if ("LocationState".equals(item.getColumnName())) {
            MemberZoneScrollView memberZoneScrollView = this.owner.memberDataView;

            String locationState = item.getValue();
            memberZoneScrollView.data.onStateSelected(locationState);
            return;
        }

        if ("LocationDistrict".equals(item.getColumnName())) {
            MemberZoneScrollView memberZoneScrollView = this.owner.memberDataView;

            String locationDistrict = item.getValue();
            memberZoneScrollView.data.onDistrictSelected(locationDistrict);
            return;
        }
    }
}
