/*
 * Radio group that, in both constructors, inflates its own child layout into itself and installs a
 * checked-change listener built around this group; a banner callback is stored separately.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

public class RadioBannerGroup extends RadioGroup {

    public RadioBannerGroup(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.re_banner_radio_group, this, true);
        this.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    public RadioBannerGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(this.getContext()).inflate(R.layout.re_banner_radio_group, this, true);
        this.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    /**
     * Null until setRadioBannerOnClickListener is called; setting it again replaces the previous
     * callback.
     */
    OnBannerCheckedListener listener;

    public interface OnBannerCheckedListener {
        void onBannerChecked(int checkedId);
    }

    public void setRadioBannerOnClickListener(OnBannerCheckedListener listener) {
        this.listener = listener;
    }
}
