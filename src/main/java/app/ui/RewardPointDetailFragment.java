/*
 * Hosts the two reward-point tabs, the point grid and the activity detail, and loads the data both
 * need. onCreateView sends request type 10001 for the activity detail, while onResume and refresh
 * send 10002 for the member's point total, all keyed by the activity id. onRequestFinished stores
 * each successful root and sets its flag. dispatchRewardData then forwards both datums to every
 * child implementing RewardPointDetailListener once both flags are true.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointDatum;
import com.torlanix.data.model.reward.MemberRewardPointRoot;
import com.torlanix.data.model.reward.RewardPointDetailDatum;
import com.torlanix.data.model.reward.RewardPointDetailRoot;

import java.util.List;

public class RewardPointDetailFragment extends PagerTabFragment implements Refreshable {

    private int pointId;
    private RewardPointDetailRoot detailRoot;
    private MemberRewardPointRoot memberRoot;
    /**
     * Each flag is set only by a successful response of its type, and dispatchRewardData does
     * nothing until both are true.
     */
    private boolean hasDetailLoaded;
    private boolean hasMemberLoaded;

    /**
     * Empty, so the onPageSelected(0) call in onActivityCreated has no effect.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * 複數分頁的顯示，使用一個 Fragment　處理 API 的資料流
     */
    public RewardPointDetailFragment() {
        super();
    }

    public interface RewardPointDetailListener {
        /**
         * 資料同步完成
         */
        void onDataLoaded(MemberRewardPointDatum memberData, RewardPointDetailDatum detailData);
    }

    @Override
    public void refresh() {

        //重新更新點數
        hasMemberLoaded = false;
        // The detail flag stays set, so once the member flag is cleared, the new total alone
        // triggers a dispatch with the stored detail.
        Request request = new Request(10002);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
        sendRequest(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // getInt gives 0 when the key is missing, and that 0 is then sent as the pointId.
        pointId = arguments.getInt("rewardpoint.activity.id");

        hasDetailLoaded = false;
        hasMemberLoaded = false;
        Request request = new Request(10001);
        request.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
        request.setMemoryCacheEnabled(true);
        sendRequest(request);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The grid tab comes first and the detail list second; both classes implement
        // RewardPointDetailListener, so both receive dispatches.
        addTab(getString(R.string.reward_point_exchange_tab_title), RewardPointGridFragment.class, null);
        addTab(getString(R.string.reward_point_exchange_detail_tab_title), RewardActivityDetailFragment.class, null);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(pager);
        onPageSelected(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        //重新更新點數
        hasMemberLoaded = false;
        // The grid tab's loadData also calls refresh, so creating that tab sends a second 10002
        // request.
        Request request = new Request(10002);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.reward.pointId", String.valueOf(pointId));
        sendRequest(request);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.setMenuVisibility(false, false);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Results for requests not in pendingRequests are ignored, and each result is consumed
        // once.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);

            switch (request.getRequestType()) {
                case 10001:
                    detailRoot = (RewardPointDetailRoot) resultData.get("com.torlanix.extra.getrewardpoint.detail");
                    // Success needs both API0001 and a non-null datum. Anything else, including
                    // API0001 with no datum, shows the message in a dialog that cannot be
                    // cancelled.
                    if (ApiReturnCode.API0001.toString()
                            .equals(detailRoot.getReturnCode()) && detailRoot.getDatum() != null) {
                        hasDetailLoaded = true;
                        RewardPointDetailDatum datum = detailRoot.getDatum();
                        String title = datum.getName();
                        if (isAdded()) {
                            ActionBarHelper.setTitle(title, activity);
                        }
                        dispatchRewardData();
                    } else {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                        dialogBuilder.setMessage(detailRoot.getMessage());
                        dialogBuilder.setPositiveButton(R.string.ok,
                                new ErrorDialogClickListener(this));
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.show();
                    }
                    break;
                case 10002:
                    memberRoot = (MemberRewardPointRoot) resultData.get("com.torlanix.extra.getrewardpoint.member.totalpoint");
                    // A failed point response is dropped silently, and no dispatch happens until a
                    // later 10002 succeeds.
                    if (ApiReturnCode.API0001.toString()
                            .equals(memberRoot.getReturnCode()) && memberRoot.getDatum() != null) {
                        hasMemberLoaded = true;
                        dispatchRewardData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);
    }

    private void dispatchRewardData() {
        if (hasDetailLoaded && hasMemberLoaded) {
            // Only children already in the child manager receive data; the grid tab asks for a new
            // dispatch through refresh when its view is created.
            List<Fragment> rewardFragments = getChildFragmentManager().getFragments();

            for (Fragment rewardFragment : rewardFragments) {
                if (rewardFragment instanceof RewardPointDetailListener) {
                    ((RewardPointDetailListener) rewardFragment)
                            .onDataLoaded(memberRoot.getDatum(), detailRoot.getDatum());
                }
            }
        }
    }


}
