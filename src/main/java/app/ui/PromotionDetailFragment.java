/*
 * Shows a promotion's detail in a two-column RecyclerView grid. onResume sends request type 1002
 * for the promotionId argument while the adapter is empty, and onRequestFinished stores the
 * returned PromotionDetail, sets the title from its condition types and attaches the adapter with
 * a span lookup that lets each item pick its width. The fromshoppingcart argument changes the
 * analytics screen name, hides the menu, and makes a back press set an activity result that
 * depends on whether a ShoppingCartRefreshEvent arrived while the fragment was started.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.R;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PromotionDetailFragment extends BaseFragment implements BackPressHandler {

    private PromotionDetail promotionDetail;
    boolean fromShoppingCart;
    boolean shoppingCartRefreshed = false;
    private RecyclerView recyclerView;
    private PromotionAdapter adapter;

    /**
     * Builds only the arguments Bundle, using the keys read in onCreate, onResume and reload; the
     * caller attaches it to the fragment.
     */
    public static Bundle newInstance(int promotionId, boolean fromShoppingCart) {
        Bundle bundle = new Bundle();
        bundle.putInt("promotionId", promotionId);
        bundle.putBoolean("fromshoppingcart", fromShoppingCart);
        return bundle;
    }

    public PromotionDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once at creation and false when the argument is missing.
        this.fromShoppingCart = getArguments().getBoolean("fromshoppingcart", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.promotion_fragment, root, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.promotion_card_recyclerview);
        this.recyclerView.setOnScrollListener(new ImageLoaderScrollListener(ImageLoader.getInstance(), true, true));
        // A plain two-column grid is set first; it is replaced by one with the span lookup once
        // data arrives.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(lm);

        // On first creation promotionDetail is still null, because only onRequestFinished assigns
        // it; the detail reaches the adapter later through setDetail.
        adapter = new PromotionAdapter(this.promotionDetail, fromShoppingCart);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (fromShoppingCart) {
            this.menuHelper.setMenuVisibility(false, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so cart refresh events reach onEventMainThread only
        // while the fragment is started.
        EventBus.getDefault().register(this, false, 0);

        // The analytics screen name differs for a promotion opened from the shopping cart, and one
        // screen view is sent per start.
        if (fromShoppingCart) {
            RequestFactory.setScreenName2("購物車內折扣資訊頁");
            RequestFactory.sendScreenView();
        } else {
            RequestFactory.setScreenName2("折扣資訊頁");
            RequestFactory.sendScreenView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty adapter, as on first display, triggers the load; when data is already present
        // resuming only refreshes the list.
        if (this.adapter.getItemCount() == 0) {
            int promotionId = getArguments().getInt("promotionId");
            Request req = new Request(1002);
            req.put("com.torlanix.extra.promotionId", Integer.toString(promotionId));
            req.setMemoryCacheEnabled(true);
            sendRequest(req);
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sends request 1002 again for the promotion in the arguments; with useCache false the memory
     * cache is skipped.
     */
    static void reload(PromotionDetailFragment fragment, boolean useCache) {
        int promotionId = fragment.getArguments().getInt("promotionId");
        Request req = new Request(1002);
        req.put("com.torlanix.extra.promotionId", Integer.toString(promotionId));
        req.setMemoryCacheEnabled(useCache);
        fragment.sendRequest(req);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the screen name set in onStart.
        RequestFactory.setScreenName2(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this fragment is still waiting for are handled, removed first so a
        // repeated callback is ignored.
        if (pendingRequests.contains(request)) {

            pendingRequests.remove(request);

            switch (request.getRequestType()) {
                case 1002:
                    this.promotionDetail = resultData.getParcelable("com.torlanix.extra.promotionDetail");

                    // A missing detail leaves the title and the list as they were.
                    if (this.promotionDetail != null) {
                        String promotionTypeName = PromotionUtils.getPromotionTypeName(
                                this.promotionDetail.PromotionDetail.PromotionConditionType, this.promotionDetail.PromotionDetail.PromotionConditionDiscountType);

                        if (isAdded()) {
                            ActionBarHelper.setTitle(promotionTypeName, activity);
                        }

                        this.adapter.setDetail(this.promotionDetail);
                        this.adapter.notifyDataSetChanged();

                        // Each item reports its own span; on this two-column grid a span of 2
                        // fills a row and 1 takes half. Span index caching expects those sizes to
                        // stay fixed while the data is unchanged.
                        PromotionSpanSizeLookup sizeLookup = new PromotionSpanSizeLookup(this.adapter);
                        sizeLookup.setSpanIndexCacheEnabled(true);
                        GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);
                        lm.setSpanSizeLookup(sizeLookup);
                        // A new layout manager is set on each result so the lookup for the current
                        // adapter takes effect.
                        this.recyclerView.setLayoutManager(lm);
                        this.recyclerView.setAdapter(this.adapter);
                        this.adapter.setListener(new PromotionItemListener(this));
                    }
                    break;
            }
        }
    }

    /**
     * Never cleared, so one refresh event during the fragment's life decides the back press
     * result.
     */
    public void onEventMainThread(ShoppingCartRefreshEvent event) {
        this.shoppingCartRefreshed = true;
    }

    final class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private PromotionDetailFragment fragment;
        private PromotionAdapter adapter = null;

        public PromotionSpanSizeLookup(PromotionAdapter adapter) {
            super();
            this.fragment = PromotionDetailFragment.this;
            this.adapter = adapter;
        }

        @Override
        public final int getSpanSize(int position) {
            // Without an adapter every position takes one column.
            if (this.adapter == null) {
                return 1;
            }

            PromotionItem item = this.adapter.getItem(position);
            return item.getSpanSize();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Coming from the cart, the activity result is 2001 after a cart refresh event and 2002
        // otherwise; outside the cart no result is set, and false is returned in both cases.
        if (this.fromShoppingCart) {
            if (this.shoppingCartRefreshed) {
                getActivity().setResult(2001);
            } else {
                getActivity().setResult(2002);
            }
            return false;
        }

        return false;
    }
}
