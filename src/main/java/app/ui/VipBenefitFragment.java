/*
 * Fragment that shows the benefit text of a VIP member card. onCreateView reads the member data
 * from a Parcelable argument, and onResume sets the text, so it is applied again each time the
 * fragment returns to the foreground. Once the activity is created it sets the benefit title, and
 * it hides the toolbar menu items.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

public class VipBenefitFragment extends BaseToolbarFragment {
    private VipMemberDataRoot memberData;
    private TextView benefitView;

    public VipBenefitFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.member_vip_benefit, container, false);
        this.benefitView = (TextView) fragmentView.findViewById(R.id.vip_benefit_text);
        Bundle arguments = this.getArguments();
        // Requires arguments carrying MEMBERZONE_DATA; without them getArguments returns null and
        // this line throws.
        this.memberData = (VipMemberDataRoot) arguments.getParcelable("MEMBERZONE_DATA");
        return fragmentView;
    }

    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so benefitView and memberData are already set here.
        this.benefitView.setText(this.memberData.getDatum().getVipShopMemberCard().getBenefit());
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only while the fragment is attached, so activity refers to its host.
        if (this.isAdded()) {
            ActionBarHelper.setTitle(this.activity.getString(R.string.member_card_benefit_title), this.activity);
        }

    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.toolbarMenuHelper.setMenuVisibility(false, false);
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        // Supplies a menu helper that this screen uses in place of cart actions.
        return new NoOpListener();
    }
}
