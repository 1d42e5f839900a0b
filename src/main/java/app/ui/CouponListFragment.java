/*
 * Shows one shop's coupons in a RecyclerView in one of two modes, chosen by the argument stored
 * under TAG: all of the shop's coupons (request type 1501) or the user's own coupons (type 1502).
 * onCreate reads the mode and the shop id, onCreateView builds the adapter with a view type that
 * matches the mode, and onResume sends the matching request each time the fragment resumes.
 * onRequestFinished fills the adapter or shows an empty-state image chosen by the mode. Being
 * logged in means an auth cookie is stored. Without one, my-list mode shows a login image instead
 * of sending a request.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

public class CouponListFragment extends BaseListFragment {
    /**
     * The class name also serves as the argument key that holds the list type.
     */
    public static final String TAG = CouponListFragment.class.getName();
    private ProgressBar progressBar;
    private ImageView emptyImage;
    private PhpCouponAdapter adapter;
    private int shopId;
    /**
     * Built once per fragment and handed to the adapter as the listener for coupon items.
     */
    private CouponItemClickListener requestCallback = new CouponItemClickListener(this);
    String listType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with arguments, or getArguments() is null and this line
        // throws.
        this.listType = getArguments().getString(CouponListFragment.TAG);
        // When no shop id was passed, 1952 is used.
        this.shopId = getArguments().getInt("com.torlanix.coupon.shopid", 1952);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.coupon_layout, viewGroup, false);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.coupon_progressBar);
        this.emptyImage = (ImageView) rootView.findViewById(R.id.coupon_emptyImage);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.coupon_listView);
        adapter = new PhpCouponAdapter();

        // The adapter uses view type 0 for my-list mode and 1 for any other list type.
        if (this.listType.equals("com.torlanix.coupon.myList")) {
            adapter.viewType = 0;
        } else {
            adapter.viewType = 1;
        }
        adapter.listener = this.requestCallback;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        PaddingItemDecoration itemDecoration = new PaddingItemDecoration();
        // Each item gets 4 dp of spacing.
        itemDecoration.spacing = AppUtils.dpToPx(4f);
        recyclerView.addItemDecoration(itemDecoration);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when one was passed and the fragment is attached, because
        // attachedActivity is used.
        if (getArguments().containsKey("com.torlanix.coupon.shop.title" ) && isAdded()) {
            ActionBarHelper.setTitle(getArguments().getString("com.torlanix.coupon.shop.title"), this.attachedActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the list reloads each time the user comes back. The memory
        // cache lets a repeated request be answered without a new fetch.
        if (this.listType.equals("com.torlanix.coupon.allList")) {
            Request el = new Request(1501);
            el.put("com.torlanix.extra.coupon.shopId", String.valueOf(this.shopId));
            el.setMemoryCacheEnabled(true);
            super.sendRequest(el);
            this.progressBar.setVisibility(View.VISIBLE);
        } else if (this.listType.equals("com.torlanix.coupon.myList")) {
            // Logged in when an auth cookie is stored
            boolean isLogin = SessionManager.getInstance(getActivity()).cookieStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
            if (isLogin) {
                // The empty image is hidden only while nothing is listed yet, so an already filled
                // list stays as it is during the reload.
                if (this.adapter.getItemCount() == 0) {
                    this.emptyImage.setVisibility(View.INVISIBLE);
                }
                Request request = new Request(1502);
                request.put("com.torlanix.extra.mylist.shopId", String.valueOf(this.shopId));
                request.setMemoryCacheEnabled(true);
                super.sendRequest(request);
                this.progressBar.setVisibility(View.VISIBLE);
            } else {
                // No request is sent while logged out, so the progress bar is hidden here
                // directly.
                this.progressBar.setVisibility(View.GONE);
                this.emptyImage.setVisibility(View.VISIBLE);
                this.emptyImage.setBackgroundResource(R.drawable.coupon_login_stopbox_bg);
            }
        }
    }

    /**
     * Requests sent through this method also show the progress bar. onResume calls
     * super.sendRequest and sets the bar itself.
     */
    @Override
    public final void sendRequest(Request request) {
        super.sendRequest(request);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Opening the my-coupons tab while logged out redirects, which is meant to lead to login.
        // The pager sets the hint before onCreate has read the list type, hence the null-safe compare.
        if (isVisibleToUser && "com.torlanix.coupon.myList".equals(this.listType)) {
            boolean isLogin = SessionManager.getInstance(getActivity()).cookieStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
            if (!isLogin) {
                FragmentActivity activity = this.getActivity();
                ScreenLauncher.buildClassRedirect((String) null, (Bundle) null, false).start(activity);
            }
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        // The finished request is dropped from the pending set before its result is handled.
        this.pendingRequests.remove(request);
        ArrayList list = null;
        // Which bundle key to read depends on the request type. Any other type leaves list null,
        // and it is then handled as an empty result.
        if (request.getRequestType() == 1501) {
            list = bundle.getParcelableArrayList("com.torlanix.extra.php.couponList");
        } else if (request.getRequestType() == 1502) {
            list = bundle.getParcelableArrayList("com.torlanix.extra.php.couponMyLIST");
        }
        this.progressBar.setVisibility(View.GONE);
        boolean hasData = list != null && list.size() > 0;
        if (hasData) {
            this.emptyImage.setVisibility(View.INVISIBLE);
            // Clearing before adding replaces the old contents, so a reload never appends
            // duplicates.
            adapter.coupons.clear();
            adapter.notifyDataSetChanged();
            adapter.coupons.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.coupons.clear();
            adapter.notifyDataSetChanged();
            this.emptyImage.setVisibility(View.VISIBLE);
            // The empty image depends on the mode: the login image for my-list, the no-coupons
            // image for all-list.
            if (this.listType.equals("com.torlanix.coupon.myList")) {
                this.emptyImage.setBackgroundResource(R.drawable.coupon_login_stopbox_bg);
            } else if (this.listType.equals("com.torlanix.coupon.allList")) {
                this.emptyImage.setBackgroundResource(R.drawable.coupon_empty_no_display);
            }
        }
    }
}
