/*
 * Toolbar fragment that lists reward point campaigns handed in by its caller. onCreateView
 * inflates the layout and gives the RecyclerView a LinearLayoutManager. onActivityCreated then
 * sets the title, reads the list from the "rewardpoint.list.data" argument and attaches a
 * RewardPointAdapter with this fragment as the click listener, so onCreateView must have run
 * first. Tapping an entry opens the reward point tab screen for that entry's id.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.reward.RewardPointList;

import java.util.ArrayList;

public class RewardPointFragment extends BaseToolbarFragment implements RewardPointAdapter.OnRewardPointClickListener {
    private RecyclerView recyclerView;
    private RewardPointAdapter adapter;
    private ArrayList<RewardPointList> rewardPoints;

    public RewardPointFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_point_fragment, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.reward_point_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only while the fragment is added, because this.activity is used to look
        // up the string.
        if(this.isAdded()) {
            ActionBarHelper.setActionBarTitle(this.activity.getString(R.string.member_reward_point_title), this.activity);
        }

        // getArguments must not be null, and a missing key gives a null list that fails once the
        // adapter counts its items.
        this.rewardPoints = this.getArguments().getParcelableArrayList("rewardpoint.list.data");
        this.adapter = new RewardPointAdapter(this.rewardPoints, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is set before the view is reported, so sendScreenView uses this page's
        // name.
        RequestFactory.setScreenName2("活動列表頁");
        RequestFactory.sendScreenView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.toolbarMenuHelper.setMenuVisibility(false, false);
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        return new CartMenuHolder(menu);
    }

    @Override
    public final void onRewardPointClick(RewardPointList rewardPoint) {
        FragmentActivity hostActivity = this.getActivity();
        // buildRewardPointTab receives tab index 0 and the tapped entry's id, and the result is
        // started from the host activity.
        ScreenLauncher.buildRewardPointTab(0, rewardPoint.getId()).start(hostActivity);
    }
}
