/*
 * Fills the activity-detail tab inside RewardPointDetailFragment's pager. The parent calls
 * onDataLoaded once both the activity detail and the member point total have arrived. That method
 * formats the four dates into two ranges, and buildItems turns the detail into rows for the
 * MixedListAdapter: one RewardStoreSection header, then one NavMenuItem per gift. Each gift row
 * records whether the member's points cover its price and gets a GiftExchangeClick bound to that
 * gift's index.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

/**
 * Detail screen for a reward-point activity: a header row with the activity details followed by
 * one row per gift.
 */
public class RewardActivityDetailFragment extends BaseListFragment
        implements RewardPointDetailFragment.RewardPointDetailListener {

    /**
     * Created in the constructor, so it already exists when onCreateView attaches it and when
     * buildItems fills it.
     */
    private MixedListAdapter adapter;

    /**
     * Holds the datum from the last onDataLoaded; buildItems compares its point total with each
     * gift's price.
     */
    private MemberRewardPointDatum memberRewardPoint;
    /**
     * Package-visible so RewardActivityOpener can read the loaded data; it stays null until
     * onDataLoaded runs.
     */
    RewardPointDetailDatum detailData;
    /**
     * Most recently built rows; the adapter receives its elements through addAll, so later changes
     * to this list do not reach the screen.
     */
    private ArrayList<AdapterItem> items;
    /**
     * Both ranges stay null until the first onDataLoaded formats them.
     */
    String activityDateRange;
    String exchangeDateRange;

    private String startDate;
    private String endDate;
    private String exchangeStartDate;
    private String exchangeEndDate;
    private RecyclerView recyclerView;

    public RewardActivityDetailFragment() {
        adapter = new MixedListAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain rv_recycle_view, otherwise findViewById returns null and
        // setLayoutManager throws.
        View v =inflater.inflate(R.layout.fragment_recycle_view_wrapper,container,false);
        recyclerView =(RecyclerView)v.findViewById(R.id.rv_recycle_view);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return v;
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        RequestFactory.setScreenName2("贈品說明頁");
        RequestFactory.sendScreenView();
    }

    /**
     * Both date ranges must be built before buildItems, because the header row and
     * RewardActivityOpener read them.
     */
    @Override
    public final void onDataLoaded(MemberRewardPointDatum memberRewardPoint,
                                   RewardPointDetailDatum detailData) {
        this.detailData = detailData;
        this.memberRewardPoint = memberRewardPoint;
        // All four dates go through formatDate with the same pattern, so both ranges come out in
        // one format.
        startDate = ErrorDialogFragment.ErrorDialogBuilder.formatDate(this.detailData.getStartDate(), "yyyy/MM/dd");
        endDate = ErrorDialogFragment.ErrorDialogBuilder.formatDate(this.detailData.getEndDate(), "yyyy/MM/dd");
        exchangeStartDate =
                ErrorDialogFragment.ErrorDialogBuilder.formatDate(this.detailData.getExchangeStartDate(), "yyyy/MM/dd");
        exchangeEndDate =
                ErrorDialogFragment.ErrorDialogBuilder.formatDate(this.detailData.getExchangeEndDate(), "yyyy/MM/dd");
        // Each range reads like "2020/01/01~2020/01/31", using the yyyy/MM/dd pattern above.
        activityDateRange = startDate + "~" + endDate;
        exchangeDateRange = exchangeStartDate + "~" + exchangeEndDate;
        buildItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the whole list each time; the adapter's contents are replaced, not appended to.
     */
    private void buildItems() {
        // The gift list must not be null; an empty list leaves a header-only screen, because the
        // loop below then runs zero times.
        ArrayList<RewardPointGiftList> rewardPointGiftLists = detailData.getRewardPointGiftLists();
        int position;
        items = new ArrayList<>();

        // The header goes in at index 0 of a fresh list, so it is always the first row and
        // firstGiftPosition becomes 1.
        items.add(0, new RewardStoreSection(
                detailData.getName(),
                detailData.getDescription(),
                activityDateRange,
                exchangeDateRange,
                detailData.getNote(),
                detailData.getRewardPointStoreLists(),
                new RewardActivityOpener(this)));
        // gift rows follow the header row, so the gift index is offset by the header count
        int firstGiftPosition = items.size();
        // The loop runs while position <= gift count with the header at 0, so gift indexes 0
        // through count-1 are visited; with 3 gifts, positions 1 to 3 map to indexes 0 to 2.
        for (position =
                firstGiftPosition; position <= rewardPointGiftLists.size(); ++position) {
            int giftIndex = position - firstGiftPosition;
            // The boolean argument is member points >= gift price. With 120 points, a 100-point
            // gift gives true and a 150-point gift gives false, and an equal total counts as
            // enough. GiftExchangeClick gets the whole list plus the index.
            items.add(position,
                    new NavMenuItem(
                            rewardPointGiftLists.get(giftIndex)
                                                .getName(),
                            rewardPointGiftLists.get(giftIndex)
                                                .getImageUrl(),
                            rewardPointGiftLists.get(giftIndex)
                                                .getPoint(),
                            memberRewardPoint.getMemberRewardPoint()
                                    >=
                                    rewardPointGiftLists.get(giftIndex)
                                                        .getPoint(),
                            new GiftExchangeClick(this, rewardPointGiftLists,
                                    giftIndex),
                            rewardPointGiftLists.get(giftIndex)
                                                .getBarCode(),
                            rewardPointGiftLists.get(giftIndex)
                                                .getBarCodeTypeDef()));
        }
        // Clearing before addAll makes the adapter show exactly this build, with no rows left from
        // an earlier onDataLoaded.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only results for requests still pending are consumed; the request type is read but not
        // acted on.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            request.getRequestType();
        }
    }

}
