/*
 * Reports a RadioGroup selection to the owning RadioBannerGroup's listener as the checked button's
 * position among the group's children, not as its view id.
 */
package app.ui;

import android.widget.RadioGroup;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    
    private RadioBannerGroup host;

    CheckedChangeListener(RadioBannerGroup host) {
        this.host = host;
    }
    
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        if (host.listener != null) {
            host.listener.onBannerChecked(index);
        }
    }
}
