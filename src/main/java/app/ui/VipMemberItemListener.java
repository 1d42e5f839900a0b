/*
 * Passes a value chosen in a VIP key-in dialog to the fragment's form. A LocationState column
 * updates the selected state, a LocationDistrict column updates the selected district, and any
 * other column is ignored.
 */
package app.ui;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

final class VipMemberItemListener implements VipKeyInDialogHelper.OnItemSelectedListener {

	private MemberzoneSettingFragment fragment;

	VipMemberItemListener(MemberzoneSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(VipMemberItemCommon item) {
		// equals is called on the constant, so a null column name falls through to the ignored
		// branch instead of throwing.
		if ("LocationState".equals(item.getColumnName())) {
			MemberZoneScrollView mz = this.fragment.locationView;
			String value = item.getValue();
			mz.data.onStateSelected(value);

		} else if ("LocationDistrict".equals(item.getColumnName())) {
			MemberZoneScrollView mz = this.fragment.locationView;
			String value = item.getValue();
			mz.data.onDistrictSelected(value);

		} else {
			// Do nothing
		}
	}

}
