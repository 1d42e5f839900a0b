/*
 * Shows a shop's hot sale ranking as a two-column grid. Each onResume re-marks the shown items'
 * favorite flags and requests the ranking again with the shop id, period and rank count from the
 * arguments. onRequestFinished turns the response into items, marks favorites, replaces the
 * adapter's list in place and toggles the empty view. Tapping a product opens its sale page
 * through onProductClick, which the adapter reaches via the listener set in onCreateView.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.ranking.SaleRankingData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SaleRankingFragment extends BaseFragment
                                 implements AdapterView.OnItemClickListener, SaleRankingAdapter.ProductClickListener {
    private FacebookEvents favEvents;
    private SaleRankingAdapter adapter;
    private View               emptyView;


    /**
     * For a ready-made bundle, which must hold the ranking keys that onResume reads.
     */
    public static SaleRankingFragment newInstance(Bundle args) {
        SaleRankingFragment fragment = new SaleRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final SaleRankingFragment newInstance(int shopId, String title, int rankCount) {
        SaleRankingFragment fragment = new SaleRankingFragment();

        // Fills the keys read by onCreate and onResume: shop id, title, period and rank count.
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.ranking.extra.shopId", 1952);
        bundle.putString("com.torlanix.ranking.extra.title", title);
        bundle.putString("com.torlanix.ranking.extra.period", "Weekly");
        bundle.putInt("com.torlanix.ranking.extra.rankCount", 20);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        favEvents = new FacebookEvents(getActivity());


        // The title goes on the action bar only for a standalone fragment, not one nested in a
        // parent. getArguments() must be non-null here; both factories set it.
        if (this.getParentFragment() == null && getArguments().containsKey("com.torlanix.ranking.extra.title")) {
            String title = getArguments().getString("com.torlanix.ranking.extra.title");
            if (this.isAdded()) {
                ActionBarHelper.setTitle(title, activity);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sale_ranking, null);

        emptyView = rootView.findViewById(R.id.empty_view);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        adapter = new SaleRankingAdapter(getActivity());
        // Two columns; SpacingDecoration supplies the gaps between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setOnScrollListener(new ImageLoaderScrollListener(ImageLoader.getInstance(), true, true));

        // Without this assignment, SaleRankingProductClickListener returns early and taps on items do nothing.
        adapter.listener = this;

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is set before sending, so the screen view is reported under it.
        RequestFactory.setScreenName2("商店熱賣排行榜");
        RequestFactory.sendScreenView();

    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh the favorite state of the items already shown
        for (SaleRankingGrid.SaleRankingItem item : adapter.items) {
            // Items kept from the previous load take their flag from favoritePrefs as it is now,
            // before the new response arrives.
            item.setFav(adapter.favorites.favoritePrefs.contains(String.valueOf(item.getSalePageId())));
        }

        // The ranking is fetched on every resume, so the grid reloads each time the screen
        // returns.
        sendRequest(RequestFactory.createHotSaleRankingListRequest(
                getArguments().getInt("com.torlanix.ranking.extra.shopId"),
                getArguments().getString("com.torlanix.ranking.extra.period"),
                getArguments().getInt("com.torlanix.ranking.extra.rankCount")));
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this fragment sent and still awaits are handled; removing it means a
        // second delivery of the same request is ignored.
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);

        switch (request.getRequestType()) {
            // 5000 is the only type handled; a result of any other type is dropped after leaving
            // pendingRequests.
            case 5000: {
                SaleRanking dataResult = resultData
                        .getParcelable("com.torlanix.extra.hot.salepage.ranking");

                SaleRankingGrid.SaleRankingHolder holder = new SaleRankingGrid.SaleRankingHolder(dataResult);
                ArrayList<SaleRankingGrid.SaleRankingItem> result = new ArrayList<SaleRankingGrid.SaleRankingItem>();
                for (SaleRankingData rankingData : holder.ranking.data) {
                    result.add(new SaleRankingGrid.SaleRankingItem(rankingData));
                }

                for (SaleRankingGrid.SaleRankingItem item : result) {
                    // Favorites are matched by the sale page id as a string against favEvents'
                    // stored ids.
                    item.setFav(favEvents.favoritePrefs.contains(String.valueOf(item.getSalePageId())));
                }

                // Clear then addAll keeps the adapter's own list instance. SaleRankingProductClickListener and
                // onResume read that same list.
                adapter.items.clear();
                adapter.items.addAll(result);
                adapter.notifyDataSetChanged();

                // An empty ranking shows emptyView; any item hides it.
                if (result.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public final void onProductClick(SaleRankingGrid.SaleRankingItem item) {
        Intent intent = new Intent(getActivity(), SalePageActivity.class);
        Bundle bundle = new Bundle();
        // Only the sale page id comes from the tapped item; the category extras are fixed.
        bundle.putInt("com.torlanix.product.extra.salePageId", item.getSalePageId());
        bundle.putInt("com.torlanix.product.extra.categoryId", -1);
        bundle.putSerializable("com.torlanix.product.extra.categoryType", CategoryType.Shop);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
