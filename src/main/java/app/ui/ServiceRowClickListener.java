/*
 * Each tap builds a new launch request.
 */
package app.ui;

import android.view.View;

/**
 * Customer service row of the member zone: opens the customer service page.
 */
final class ServiceRowClickListener implements View.OnClickListener {
    private MemberZoneFragment fragment;

    ServiceRowClickListener(MemberZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The activity is fetched at click time, so the fragment must still be attached.
        ScreenLauncher.buildCustomerServicePage().start(fragment.getActivity());
    }
}
