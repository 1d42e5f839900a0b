/*
 * Builds the member zone page. It inflates the login, service, address, payment and reward point
 * rows and gives each clickable row a listener bound to this fragment. onResume checks the session
 * cookie store for the auth cookie; once the user is logged in, it hides the login row's value
 * text and removes that row's click listener. The toolbar menu comes from a CartMenuHolder, and
 * the menu helper is called with setMenuVisibility(false, false).
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 會員專區主頁面
 */
public class MemberZoneFragment extends BaseToolbarFragment
{
    /**
     * Kept as a field because onResume changes this row after the view has been created.
     */
    private ServiceDescriptionView loginRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_memberzone, null, false);
        this.loginRow = (ServiceDescriptionView) rootView.findViewById(R.id.memberzone_login_row);
        ServiceDescriptionView serviceRow = (ServiceDescriptionView) rootView.findViewById(R.id.memberzone_service_row);
        ServiceDescriptionView addressRow = (ServiceDescriptionView) rootView.findViewById(R.id.memberzone_address_row);
        ServiceDescriptionView paymentRow = (ServiceDescriptionView) rootView.findViewById(R.id.memberzone_payment_row);
        // The payment row shows only its title and subtitle, because its value view is hidden.
        paymentRow.valueView.setVisibility(View.GONE);

        this.loginRow.setOnClickListener(new LoginRowClickListener(this));
        serviceRow.setOnClickListener(new ServiceRowClickListener(this));
        addressRow.setOnClickListener(new MemberSettingRowClickListener(this));
        // The RewardPointHolder is not stored; it receives the activity and the reward point row
        // view.
        new RewardPointHolder(getActivity(), rootView.findViewById(R.id.memberzone_reward_point_row));

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Being logged in means the auth cookie key is present in the cookie store preferences,
        // whatever its value.
        boolean isLogin = SessionManager.getInstance(this.getActivity()).cookieStore.preferences
                .getString("com.torlanix.cookie.auth", null) != null;
        // Nothing is restored when the user is logged out. onCreateView sets the login listener
        // again only when the view is recreated.
        if (isLogin)
        {
            this.loginRow.valueView.setVisibility(View.GONE);
            this.loginRow.setOnClickListener(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The title is set only while the fragment is attached to its activity.
        if (isAdded())
        {
            ActionBarHelper.setTitle(this.activity.getString(R.string.home_icon_fourth), this.activity);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        this.toolbarMenuHelper.setMenuVisibility(false, false);
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu)
    {
        return new CartMenuHolder(menu);
    }

}
