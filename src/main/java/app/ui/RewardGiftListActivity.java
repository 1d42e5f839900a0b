/*
 * Lists the gifts of one reward-point activity and opens the redemption screen for a tapped gift.
 * onActivityCreated reads the title, gifts, point total and activity id from the arguments and
 * builds a RewardGiftAdapter. Every onResume sends request type 10002 for the member's current
 * points, and onRequestFinished writes the returned total into the adapter and rebinds the rows. A
 * gift tap logs an event chosen by the title, then passes the gift's name, image, barcode data and
 * the activity id to ScreenLauncher.startRewardLocation.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.reward.MemberRewardPointRoot;
import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

/**
 * Shows the gifts of one reward-point activity. Arguments must carry the title, gift list, point
 * total and activity id before onActivityCreated runs.
 */
public class RewardGiftListActivity extends BaseFragment implements RewardGiftAdapter.GiftSelectListener {
    private ArrayList<RewardPointGiftList> giftList;
    private String title;
    /**
     * Sent as the pointId of each points request and passed along with every selected gift.
     */
    private int activityId;
    /**
     * Only the starting value for the adapter; later totals go into adapter.userPoints, not here.
     */
    private int myPoint;
    private RecyclerView recyclerView;
    private RewardGiftAdapter adapter;

    public RewardGiftListActivity() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.torlanix_fragment_rewardpoint_giftlist_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rewardpoint_giftlist_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must have arguments, or the first getString below throws.
        Bundle args = getArguments();
        title = args.getString("reward.point.gift.list.title");
        giftList = args.getParcelableArrayList("reward.point.gift.list.data");
        myPoint = args.getInt("reward.point.gift.list.mypoint");
        activityId = args.getInt("reward.point.activity.id");

        // The action-bar helper is only touched while the fragment is attached.
        if (isAdded()) {
            ActionBarHelper.setTitle(title, super.activity);
        }

        // The adapter starts with the point total from the arguments; onRequestFinished later
        // replaces it with the server value.
        adapter = new RewardGiftAdapter(giftList, myPoint, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tracked screen name depends on the title matching this string resource exactly; any
        // other title counts as the second screen.
        if (getString(R.string.reward_point_gift_list_page_title)
                .equals(title)) {
            RequestFactory.setScreenName2("選擇贈品頁");
            RequestFactory.sendScreenView();
        } else {
            RequestFactory.setScreenName2("單點贈品說明頁");
            RequestFactory.sendScreenView();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.setMenuVisibility(false, false);
    }

    @Override
    public final void onGiftClick(RewardPointGiftList giftList) {
        // The event label depends on the title matching this literal exactly.
        if (title.equals("選擇贈品")) {
            RequestFactory.sendEvent("門市積點", "btn_press", "選擇贈品兌換");
        } else {
            RequestFactory.sendEvent("門市積點", "btn_press", "單點贈品兌換");
        }

        // activityId comes from the arguments rather than the gift, so every gift in this list
        // opens under the same activity.
        ScreenLauncher.startRewardLocation(getActivity(),
                giftList.getName(),
                giftList.getImageUrl(),
                giftList.getBarCode(),
                giftList.getBarCodeTypeDef(),
                activityId);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // 10002 is the request type built in doRequestMyPoint. info must not be null here, and
        // points only update when the return code is API0001 and a datum is present.
        if (request.getRequestType() == 10002) {
            MemberRewardPointRoot info = resultData.getParcelable("com.torlanix.extra.getrewardpoint.member.totalpoint");

            if (ApiReturnCode.API0001.toString().equals(info.getReturnCode())) {
                if (info.getDatum() != null) {
                    // Only the adapter's copy of the points changes, while myPoint keeps the
                    // argument value.
                    adapter.userPoints = info.getDatum().getMemberRewardPoint();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Runs on every resume, so the point total refreshes whenever the fragment comes back into
     * view.
     */
    @Override
    public void onResume() {
        super.onResume();
        doRequestMyPoint(activityId);
    }

    private void doRequestMyPoint(int activityId) {
        Request request = new Request(10002);
        request.setMemoryCacheEnabled(true);
        // The id travels as a string under the pointId extra, the same key
        // RewardPointDetailFragment uses for both of its request types.
        request.put("com.torlanix.extra.reward.pointId", String.valueOf(activityId));
        sendRequest(request);
    }

}
