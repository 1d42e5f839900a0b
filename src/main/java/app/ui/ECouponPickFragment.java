package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberList;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.event.PickECouponSuccessEvent;
import com.torlanix.event.ShoppingCartSelectCouponEvent;

/**
 * Lets the user pick one e-coupon for a shop's cart. The choice goes back to the cart as a sticky
 * ShoppingCartSelectCouponEvent.
 */
public final class ECouponPickFragment
        extends RequestListFragment
        implements AdapterView.OnItemClickListener, View.OnClickListener
{
    private ShoppingCartData cartData;
    private FrameLayout container;
    private View emptyView;
    private Button button;
    private boolean shouldShowDialog;

    /**
     * onCreate reads both arguments back under these same keys, so the keys must stay in step.
     */
    public static ECouponPickFragment newInstance(ShoppingCartData paramShoppingCartData, boolean paramBoolean)
    {
        ECouponPickFragment localECouponPickFragment = new ECouponPickFragment();
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("com.torlanix.ecoupon.shoppingCart", paramShoppingCartData);
        localBundle.putBoolean("com.torlanix.ecoupon.shouldShowDialog", paramBoolean);
        localECouponPickFragment.setArguments(localBundle);
        return localECouponPickFragment;
    }

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        cartData = ((ShoppingCartData)getArguments().get("com.torlanix.ecoupon.shoppingCart"));
        // Unboxing throws if the flag argument is missing, so instances should be built through
        // newInstance.
        shouldShowDialog = ((Boolean)getArguments().get("com.torlanix.ecoupon.shouldShowDialog")).booleanValue();
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        View localView = paramLayoutInflater.inflate(2130903122, paramViewGroup, false);
        TextView localTextView = (TextView)localView.findViewById(2131689770);
        ColorSpan localColorSpan = new ColorSpan(new TextValue(getString(2131230983)), Color.parseColor("#999999"));
        SpannableText localSizeSpan = new SizeSpan(localColorSpan, AppUtils.pxToSp(AppUtils.dpToPx(15)));
        localTextView.setText(TextUtils.concat(getString(2131230982) + "\n", localSizeSpan.getSpannable()));
        container = ((FrameLayout)localView.findViewById(2131689771));
        emptyView = localView.findViewById(2131689476);
        button = ((Button)localView.findViewById(2131689750));
        // The clear-selection button is shown and wired only when the cart already carries
        // coupons. Visibility 0 is VISIBLE.
        if (cartData.ECouponList.size() > 0)
        {
            button.setVisibility(0);
            button.setOnClickListener(this);
        }
        // With the dialog flag set, no list request is sent here. The list loads only after a
        // PickECouponSuccessEvent arrives.
        if (shouldShowDialog)
        {
            new TorlanixDialogHelper(getActivity()).showTorlanixDialog();
        }
        else
        {
            container.setVisibility(0);
            sendRequest(RequestFactory.createShopIdRequest(cartData.ShopId));
        }
        return localView;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this, false, 0);
        RequestFactory.setScreenName2("\u8cfc\u7269\u8eca\u5167\u6211\u7684\u6298\u50f9\u5238");
        RequestFactory.sendScreenView();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        String str = String.format(getString(2131230985), cartData.ShopName);
        // The title is skipped while the fragment is not attached.
        if (isAdded()) {
            ActionBarHelper.setActionBarTitle(str, activity);
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
    {
        super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
        CartMenuHolder localCartMenuHolder = menuHelper;
        // Hides the cart and search items of the shared menu on this screen.
        localCartMenuHolder.cartMenuItem.setVisible(false);
        localCartMenuHolder.searchMenuItem.setVisible(false);
        paramMenuInflater.inflate(2131755011, paramMenu);
        MenuItem localMenuItem = paramMenu.findItem(2131690401);
        TextView localTextView = (TextView)localMenuItem.getActionView().findViewById(2131689631);
        localTextView.setText(getString(2131230981));
        localTextView.setOnClickListener(new ECouponPickClickListener(this, localMenuItem));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        switch (paramMenuItem.getItemId())
        {
            case 2131690401:
                new TorlanixDialogHelper(getActivity()).showTorlanixDialog();
                return true;
            default:
                return super.onOptionsItemSelected(paramMenuItem);
        }
    }

    @Override
    public final void onRequestFinished(Request paramRequest, Bundle paramBundle)
    {
        // Responses to requests this fragment did not send, or has already handled, are ignored.
        // Removing the request first keeps a response from being handled twice.
        if (pendingRequests.contains(paramRequest))
        {
            pendingRequests.remove(paramRequest);
            switch (paramRequest.getRequestType())
            {
                case 3011:
                    ECouponMemberList localMemberList = (ECouponMemberList)paramBundle.getParcelable("com.torlanix.extra.membercouponlist.shoppingcart");
                    // The loading container is hidden for empty results as well. On an empty list
                    // the empty view keeps its current state and no adapter is set.
                    container.setVisibility(8);
                    if (localMemberList.ECouponList.size() != 0)
                    {
                        // Only the first entry's coupons are copied into the cart data.
                        cartData.ECouponList = localMemberList.ECouponList.get(0).ECouponList;
                        emptyView.setVisibility(8);
                        setListAdapter(new ECouponListAdapter(this, localMemberList, cartData.SelectedECouponSlaveId));
                        getListView().setOnItemClickListener(this);
                        getListView().setVisibility(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        ECouponCouponDetail localDetail = (ECouponCouponDetail)getListAdapter().getItem(paramInt);
        cartData.SelectedECouponSlaveId = localDetail.Id;
        ECouponListAdapter localAdapter = (ECouponListAdapter)getListAdapter();
        // The holder keeps the one marked view, so the old mark is hidden before the new one is
        // shown. Visibility 4 is INVISIBLE, which keeps the row layout.
        if (localAdapter.holder.view != null) {
            localAdapter.holder.view.setVisibility(4);
        }
        paramView.findViewById(2131689772).setVisibility(0);
        localAdapter.holder.view = paramView.findViewById(2131689772);
        // The picker runs in its own host activity, so the choice goes back to the cart as a
        // sticky event; back closes the picker.
        EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(cartData));
        getActivity().onBackPressed();
    }

    @Override
    public final void onClick(View paramView)
    {
        // Resets the selected slave id to 0 and posts the cart back, the same way as a pick.
        cartData.SelectedECouponSlaveId = 0;
        EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(cartData));
        getActivity().onBackPressed();
    }

    public final void onEventMainThread(PickECouponSuccessEvent paramPickECouponSuccessEvent)
    {
        // After a successful pick the loading indicator is hidden and the shop's list is requested
        // again.
        paramPickECouponSuccessEvent.getCode();
        AppUtils.hideLoading();
        container.setVisibility(0);
        sendRequest(RequestFactory.createShopIdRequest(cartData.ShopId));
        // The button is wired only once. A later event finds it visible and skips this step.
        if (button.getVisibility() != 0)
        {
            button.setVisibility(0);
            button.setOnClickListener(this);
        }
    }

    /**
     * Holds the one view currently marked as picked, which onItemClick swaps.
     */
    public static final class ViewHolder
    {
        View view;
    }
}
