/*
 * Shows one installment plan in detail: an icon that depends on whether the plan charges interest,
 * a text built from the installment count and interest name, and the joined bank list. The plan
 * comes as a parcelable argument, which InstallmentViewBuilder's row click puts under the same
 * key, and is wrapped in InstallmentInfo for its getters.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

public class InstallmentFragment extends BaseToolbarFragment {

    private InstallmentInfo installmentInfo;

    public InstallmentFragment() {
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        return new CartMenuHolder(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.toolbarMenuHelper.setMenuVisibility(false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Parcelable item = getArguments().getParcelable("com.extra.shopinstallmentlist");
        // installmentInfo is built only when the argument has the expected type, and the view code
        // below uses it unconditionally.
        if (item instanceof InstallmentShopInstallmentList) {
            this.installmentInfo = new InstallmentInfo(item);
        }

        // The title goes through the hosting activity, so it is set only while the fragment is
        // attached.
        if (isAdded()) {
            ActionBarHelper.setTitle(this.activity.getString(R.string.installment_info_title), this.activity);
        }
        View view = inflater.inflate(R.layout.installment, container, false);
        TextView interestText = (TextView) view.findViewById(R.id.installment_info_content);
        TextView bankText = (TextView) view.findViewById(R.id.installment_bank);

        // Interest-bearing plans get the plain installment icon, interest-free plans the free
        // variant, drawn at the text's start.
        if (this.installmentInfo.hasInterest()) {
            interestText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ui_salepage_icon_installment, 0, 0, 0);
        } else {
            interestText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ui_salepage_icon_installment_free, 0, 0, 0);
        }
        // The format string receives the installment count first and the interest display name
        // second.
        interestText.setText(String.format(getString(R.string.informaiton_installment_info), installmentInfo.getInstallmentDef(), installmentInfo.getInterestDisplayName()));
        bankText.setText(StringUtils.join(installmentInfo.getBankList()));

        return view;
    }
}
