/*
 * Fills the points tab of RewardPointDetailFragment with a five-column grid. onDataLoaded formats
 * the periods and calls buildItems, which makes a period row, one RewardPointItem per point up to
 * maxPoint, and a trailing PlaceholderItem. The action bar then becomes either an enabled redeem
 * button or a message asking for more points, based on the first gift's price. Circles that carry
 * gifts get a DelayedPageRunnable, and openGiftsAtPoint opens the gifts for one point. View
 * creation and pull-to-refresh both ask the parent to refresh, and fresh data returns through
 * onDataLoaded.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

import org.apache.commons.collections.CollectionUtils;

/**
 * Shows reward points as a grid of numbered circles, one per point up to maxPoint, with gift
 * markers and an exchange button.
 */
public class RewardPointGridFragment extends BaseRequestFragment implements RewardPointDetailFragment.RewardPointDetailListener, View.OnClickListener
{
    private RecyclerView recyclerView;
    private ItemAdapter adapter;
    private ItemSpacingDecoration itemSpacingDecoration;
    private TextView actionText;
    private RelativeLayout actionLayout;
    private String startDateText;
    private String endDateText;
    private String exchangeStartText;
    private String exchangeEndText;
    private String validPeriodText;
    private String exchangePeriodText;
    /**
     * Package-visible for the static openGiftsAtPoint; null until the first onDataLoaded.
     */
    RewardPointDetailDatum rewardPointDetail;
    MemberRewardPointDatum memberRewardPoint;
    ArrayList<ListState> items;
    /**
     * Scratch value that buildItems rewrites for every point; it only has meaning inside that
     * loop.
     */
    private int matchCount;
    /**
     * buildItems never sets more than 50, so the grid never holds more than 50 circles.
     */
    private int maxPoint = 0;
    /**
     * True from onRefresh until the next onDataLoaded stops the spinner.
     */
    private boolean refreshing = false;

    public RewardPointGridFragment()
    {
        adapter = new ItemAdapter();
    }

    /**
     * Opens the gift list filtered to gifts matching the tapped point, with a title formatted from
     * that point.
     */
    static void openGiftsAtPoint(RewardPointGridFragment fragment, int point)
    {
        RequestFactory.sendEvent("門市積點", "btn_press", "點擊有贈品的圈圈");
        // The gifts are copied first because CollectionUtils.filter removes rejected elements in
        // place, which would otherwise shrink the detail's own gift list.
        ArrayList<RewardPointGiftList> gifts = new ArrayList<>();
        gifts.addAll(fragment.rewardPointDetail.getRewardPointGiftLists());
        // Keeps only gifts PointMatchPredicate accepts for this point, the same test buildItems
        // uses to count gifts at each circle.
        CollectionUtils.filter(gifts, new PointMatchPredicate(fragment, point));
        ScreenLauncher.startRewardGiftList(fragment.getActivity(), fragment.memberRewardPoint.getMemberRewardPoint(), gifts, fragment.getString(R.string.reward_point_gift_list_format, Integer.valueOf(point)), fragment.rewardPointDetail.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.my_reward_point, container, false);
        recyclerView = (RecyclerView)v.findViewById(R.id.recycler_view);
        // 5 spans; ProductSpanSizeLookup decides how wide each row type is.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 5);
        linearLayoutManager.setSpanSizeLookup(new ProductSpanSizeLookup(this));
        itemSpacingDecoration = new ItemSpacingDecoration();
        recyclerView.addItemDecoration(itemSpacingDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        actionText = (TextView)v.findViewById(R.id.reward_point_action_text);
        actionLayout = (RelativeLayout)v.findViewById(R.id.reward_point_action_layout);
        // swipeRefreshLayout is an inherited field; onDataLoaded reads it to stop the spinner.
        swipeRefreshLayout = (SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh_layout);
        // This also makes the parent clear its member flag, so the next dispatch waits for a
        // freshly loaded total.
        loadData();
        return v;
    }

    /**
     * Asks the parent pager for the member's points again; its answer comes back through
     * onDataLoaded, also when this tab is created after the first answer was dispatched.
     */
    private void loadData()
    {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof Refreshable)
        {
            ((Refreshable)parentFragment).refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        RequestFactory.setScreenName2("我的積點頁");
        RequestFactory.sendScreenView();
    }

    @Override
    public final void onDataLoaded(final MemberRewardPointDatum memberRewardPointDatum, final RewardPointDetailDatum detailDatum) {
        final SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        this.rewardPointDetail = detailDatum;
        this.memberRewardPoint = memberRewardPointDatum;
        final RewardPointDetailDatum rewardPointDetail = this.rewardPointDetail;
        this.startDateText = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPointDetail.getStartDate(), "yyyy/MM/dd");
        this.endDateText = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPointDetail.getEndDate(), "yyyy/MM/dd");
        this.exchangeStartText = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPointDetail.getExchangeStartDate(), "yyyy/MM/dd");
        this.exchangeEndText = ErrorDialogFragment.ErrorDialogBuilder.formatDate(rewardPointDetail.getExchangeEndDate(), "yyyy/MM/dd");
        // Both periods read start~end, with each half in yyyy/MM/dd.
        this.validPeriodText = startDateText + "~" + endDateText;
        this.exchangePeriodText = exchangeStartText + "~" + exchangeEndText;
        // buildItems reads the last gift, so an empty gift list already throws there.
        this.buildItems(memberRewardPointDatum);
        // The listener is attached only here, so taps before the first data do nothing, and
        // clickability below decides whether later taps act.
        this.actionLayout.setOnClickListener(this);
        // Compares against the first gift's point only. An empty gift list throws here.
        final boolean b = this.memberRewardPoint.getMemberRewardPoint() >= this.rewardPointDetail.getRewardPointGiftLists().get(0).getPoint();
        // With 30 points and a first gift at 25, the button is enabled; with 20 points the message
        // asks for 5 more.
        if (b) {
            this.actionText.setText("門市兌換贈品");
            this.actionLayout.setClickable(true);
            getActivity().getResources();
            // Negative ints here are ARGB colors; -1 is white.
            this.actionLayout.setBackgroundColor(-55472);
            this.actionText.setTextColor(-1);
        }
        else {
            // The message argument is how many points the member still needs for the first gift.
            this.actionText.setText(MainApplication.getInstance().getString(R.string.reward_need_more_points, new Object[] { this.rewardPointDetail.getRewardPointGiftLists().get(0).getPoint() - this.memberRewardPoint.getMemberRewardPoint() }));
            getActivity().getResources();
            this.actionLayout.setBackgroundColor(-1710619);
            getActivity().getResources();
            this.actionText.setTextColor(-10066330);
            this.actionLayout.setClickable(false);
        }
        // The spinner is turned off only for a refresh started by onRefresh.
        if (this.refreshing && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            this.refreshing = false;
        }
    }

    private void buildItems(final MemberRewardPointDatum memberRewardPointDatum) {
        // A new list on every call, copied into the adapter at the end, so nothing from a previous
        // load survives.
        this.items = new ArrayList<ListState>();
        // Row 0 holds the two period strings, so onDataLoaded must format them before calling
        // buildItems.
        this.items.add(0, new KeyValueItem(this.validPeriodText, this.exchangePeriodText));
        int memberPoint = memberRewardPointDatum.getMemberRewardPoint();
        final ArrayList<RewardPointGiftList> rewardPointGiftLists = this.rewardPointDetail.getRewardPointGiftLists();
        // The grid runs to 50 if the member or the last gift is at 50 or more. Otherwise it runs
        // to the larger of the member's points and the last gift's point. With 12 points and a
        // last gift at 30, maxPoint is 30.
        if (memberPoint >= 50 || rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint() >= 50) {
            this.maxPoint = 50;
        }
        else if (memberPoint >= rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint()) {
            this.maxPoint = memberPoint;
        }
        else {
            this.maxPoint = rewardPointGiftLists.get(rewardPointGiftLists.size() - 1).getPoint();
        }
        // n starts at 1 after the period row, so the circles are numbered 1 to maxPoint.
        int n = this.items.size();
        while (n <= this.maxPoint) {
            int currentMemberPoint = memberRewardPointDatum.getMemberRewardPoint();
            final ArrayList<RewardPointGiftList> rewardPointGiftLists2 = this.rewardPointDetail.getRewardPointGiftLists();
            // countMatches walks the whole gift list for every point, so 50 points and 4 gifts
            // cost 200 predicate checks.
            this.matchCount = CollectionUtils.countMatches(rewardPointGiftLists2, new PointMatchPredicate(this, n));
            // matchCount is the number of gifts priced exactly at n. A point with one or more
            // gifts adds a gift circle.
            if (this.matchCount == 0) {
                // Points at or below the member's total are drawn as reached.
                if (n <= currentMemberPoint) {
                    // Circles without gifts get null for both the action and the gift list.
                    this.items.add(new RewardPointItem(n, true, false, null, null));
                }
                else {
                    this.items.add(new RewardPointItem(n, false, false, null, null));
                }
            }
            else {
                if (n <= currentMemberPoint) {
                    // Gift circles carry a DelayedPageRunnable for this point and the whole gift
                    // list, not only the gifts priced at n.
                    this.items.add(new RewardPointItem(n, true, true, new DelayedPageRunnable(this, n), rewardPointGiftLists2));
                }
                else {
                    this.items.add(new RewardPointItem(n, false, true, new DelayedPageRunnable(this, n), rewardPointGiftLists2));
                }
            }
            ++n;
        }
        // The trailing item carries the member's point total.
        this.items.add(this.items.size(), new PlaceholderItem(memberRewardPointDatum.getMemberRewardPoint()));
        this.adapter.items.clear();
        this.adapter.items.addAll(this.items);
        this.adapter.notifyDataSetChanged();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Unlike the circles, the action bar opens the complete gift list under the general title.
        RequestFactory.sendEvent("門市積點", "btn_press", "門市兌換贈品");
        // The listener is attached only in onDataLoaded, so both data fields are set whenever this
        // runs.
        ScreenLauncher.startRewardGiftList(getActivity(), memberRewardPoint.getMemberRewardPoint(), rewardPointDetail.getRewardPointGiftLists(), getString(R.string.reward_gift_list_title), rewardPointDetail.getId());
    }

    @Override
    public void onRefresh()
    {
        // The flag tells onDataLoaded to stop the spinner. Without a Refreshable parent no reload
        // comes, so the spinner keeps running.
        this.refreshing = true;
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof Refreshable)
        {
            ((Refreshable)parentFragment).refresh();
        }
    }

    /**
     * Left empty because this fragment's data arrives through onDataLoaded, not through these
     * request callbacks.
     */
    @Override
    protected final void onRequestSucceeded(Request request, Bundle bundle)
    {

    }

    @Override
    protected final void onRequestFailed(Request request, Bundle bundle)
    {

    }
}
