/*
 * Lists the member's usable e-coupons for one shop in the cart and lets the user pick one or clear
 * the pick. newInstance puts the cart data and a dialog flag into the arguments, and onCreate
 * reads them back. onCreateView then either shows a dialog or shows the loading container and
 * requests the coupon list by shop id. onRequestFinished fills the list from the reply, and a
 * PickECouponSuccessEvent reloads it; that event arrives only between onStart and onStop, while
 * the fragment is registered on the event bus. A list tap and the button both write
 * SelectedECouponSlaveId into the shared cart data, post it as a sticky event and go back.
 */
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
     * Arguments are restored when the fragment is re-created, unlike constructor fields. The two
     * keys written here must match the ones read in onCreate.
     */
    public static ECouponPickFragment newInstance(ShoppingCartData shoppingCartData, boolean paramBoolean)
    {
        ECouponPickFragment eCouponPickFragment = new ECouponPickFragment();
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("com.torlanix.ecoupon.shoppingCart", shoppingCartData);
        localBundle.putBoolean("com.torlanix.ecoupon.shouldShowDialog", paramBoolean);
        eCouponPickFragment.setArguments(localBundle);
        return eCouponPickFragment;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // getArguments() holds these values only when the fragment was made through newInstance.
        // The unboxing on the next line throws if the boolean key is missing.
        cartData = ((ShoppingCartData)getArguments().get("com.torlanix.ecoupon.shoppingCart"));
        shouldShowDialog = ((Boolean)getArguments().get("com.torlanix.ecoupon.shouldShowDialog")).booleanValue();
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        View localView = layoutInflater.inflate(R.layout.ecoupon_pick_fragment, viewGroup, false);
        TextView textView = (TextView)localView.findViewById(R.id.ecoupon_pick_header_text);
        ColorSpan colorSpan = new ColorSpan(new TextValue(getString(R.string.ecoupon_pick_header_hint)), Color.parseColor("#999999"));
        // The header is the title line plus a grey hint line. The hint's size is 15 dp, converted
        // to pixels and then to sp before it is given to SizeSpan.
        SpannableText sizeSpan = new SizeSpan(colorSpan, AppUtils.pxToSp(AppUtils.dpToPx(15)));
        textView.setText(TextUtils.concat(getString(R.string.ecoupon_pick_header) + "\n", sizeSpan.getSpannable()));
        container = ((FrameLayout)localView.findViewById(R.id.ecoupon_pick_container));
        emptyView = localView.findViewById(R.id.empty_view);
        button = ((Button)localView.findViewById(R.id.ecoupon_pick_button));
        // The button that clears the pick is shown and wired here only when the cart already
        // carries coupons. Otherwise it stays as the layout inflates it until a pick-success event
        // arrives.
        if (cartData.ECouponList.size() > 0)
        {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
        // On the dialog path no request is sent here. The list request is then sent by
        // onEventMainThread when a PickECouponSuccessEvent arrives.
        if (shouldShowDialog)
        {
            new TorlanixDialogHelper(getActivity()).showTorlanixDialog();
        }
        else
        {
            container.setVisibility(View.VISIBLE);
            sendRequest(RequestFactory.createMemberECouponListByUsingDateTimeRequest(cartData.ShopId));
        }
        return localView;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Registration lasts only from here to onStop, so events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this, false, 0);
        // The screen name is set before the screen view is sent.
        RequestFactory.setScreenName2("\u8cfc\u7269\u8eca\u5167\u6211\u7684\u6298\u50f9\u5238");
        RequestFactory.sendScreenView();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        String str = String.format(getString(R.string.ecoupon_shop_format), cartData.ShopName);
        // isAdded keeps the title from being set while the fragment is not attached.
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
    public final void onCreateOptionsMenu(Menu paramMenu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(paramMenu, menuInflater);
        // The inherited cart and search items are hidden before this fragment's own help action is
        // inflated.
        CartMenuHolder cartMenuHolder = menuHelper;
        cartMenuHolder.cartMenuItem.setVisible(false);
        cartMenuHolder.searchMenuItem.setVisible(false);
        menuInflater.inflate(R.menu.menu_ecoupon_pick, paramMenu);
        MenuItem localMenuItem = paramMenu.findItem(R.id.menu_ecoupon_pick_help);
        TextView textView = (TextView)localMenuItem.getActionView().findViewById(R.id.actionbar_text_button);
        textView.setText(getString(R.string.ecoupon_pick_action));
        textView.setOnClickListener(new ECouponPickClickListener(this, localMenuItem));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.menu_ecoupon_pick_help:
                new TorlanixDialogHelper(getActivity()).showTorlanixDialog();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onRequestFinished(Request request, Bundle bundle)
    {
        // Only replies to requests this fragment sent and still tracks are handled. Removing the
        // entry first means a repeated callback for the same request is ignored.
        if (pendingRequests.contains(request))
        {
            pendingRequests.remove(request);
            switch (request.getRequestType())
            {
                case 3011:
                    ECouponMemberList memberList = (ECouponMemberList)bundle.getParcelable("com.torlanix.extra.membercouponlist.shoppingcart");
                    // The loading container is hidden whatever the reply holds. With an empty
                    // list, the empty view stays as it is and no adapter is set.
                    container.setVisibility(View.GONE);
                    if (memberList.ECouponList.size() != 0)
                    {
                        // Only the first group's coupons are copied into the cart data. For
                        // example, a reply with two groups keeps just group 0's list.
                        cartData.ECouponList = memberList.ECouponList.get(0).ECouponList;
                        emptyView.setVisibility(View.GONE);
                        // The adapter gets the whole reply together with the currently picked id.
                        setListAdapter(new ECouponListAdapter(this, memberList, cartData.SelectedECouponSlaveId));
                        getListView().setOnItemClickListener(this);
                        getListView().setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View paramView, int paramInt, long paramLong)
    {
        // The tapped row's coupon Id becomes the pick in the shared cart data.
        ECouponCouponDetail detail = (ECouponCouponDetail)getListAdapter().getItem(paramInt);
        cartData.SelectedECouponSlaveId = detail.Id;
        ECouponListAdapter adapter = (ECouponListAdapter)getListAdapter();
        // adapter.holder keeps the mark view of the last pick, so only one selected mark is shown
        // at a time. The old mark is hidden, and the tapped row's mark is shown and remembered.
        if (adapter.holder.view != null) {
            adapter.holder.view.setVisibility(View.INVISIBLE);
        }
        paramView.findViewById(R.id.ecoupon_selected_mark).setVisibility(View.VISIBLE);
        adapter.holder.view = paramView.findViewById(R.id.ecoupon_selected_mark);
        // The picker runs in its own host activity, so the choice goes back to the cart as a
        // sticky event; back closes the picker.
        EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(cartData));
        getActivity().onBackPressed();
    }

    @Override
    public final void onClick(View paramView)
    {
        // The pick id is set to 0 and posted exactly like a real pick, so the cart receives the
        // cleared choice.
        cartData.SelectedECouponSlaveId = 0;
        EventBus.getDefault().postSticky(new ShoppingCartSelectCouponEvent(cartData));
        getActivity().onBackPressed();
    }

    public final void onEventMainThread(PickECouponSuccessEvent pickECouponSuccessEvent)
    {
        pickECouponSuccessEvent.getCode();
        AppUtils.hideLoading();
        // The loading container is shown again, and the list is reloaded for the same shop.
        container.setVisibility(View.VISIBLE);
        sendRequest(RequestFactory.createMemberECouponListByUsingDateTimeRequest(cartData.ShopId));
        // The value 0 compared here equals View.VISIBLE, so the button is shown and wired only
        // when it is not already visible.
        if (button.getVisibility() != 0)
        {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    /**
     * Holds the selected-mark view that is currently shown. onItemClick reads this view and
     * replaces it.
     */
    public static final class ViewHolder
    {
        View view;
    }
}
