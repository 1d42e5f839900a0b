/*
 * Shows one reward-point activity's details. onCreateView inflates the layout and binds the
 * TextViews; onActivityCreated then sets the toolbar title, reads the name, detail, dates, note
 * and store list from the arguments and fills the views, joining store names into a bulleted list.
 * onStart reports a screen view, and the options menu hides the toolbar helper's items.
 */
package app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

public class RewardActivityInfoFragment extends BaseToolbarFragment {

    /**
     * Bound in onCreateView, which runs before onActivityCreated writes their text.
     */
    private TextView nameView;
	private TextView detailView;
    private TextView activityDateView;
    private TextView exchangeDateView;
    private TextView noteView;
    private TextView storeListView;

    private String activityName;
    private String activityDetail;
    private String activityDate;
    private String exchangeDate;
    private ArrayList<RewardPointStoreList> locationList;
    private String activityNote;

    public RewardActivityInfoFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.reward_point_activity_info_fragment, container, false);
		nameView = (TextView) root.findViewById(R.id.reward_point_exchange_item_protocol_title_txt);
		detailView = (TextView) root.findViewById(R.id.reward_point_exchange_item_protocol_content_txt);
        activityDateView = (TextView) root.findViewById(R.id.activity_date);
        exchangeDateView = (TextView) root.findViewById(R.id.exchange_date);
        noteView = (TextView) root.findViewById(R.id.details);
        storeListView = (TextView) root.findViewById(R.id.location);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only while attached, since it uses the host activity.
        if (isAdded()) {
            String title = activity.getString(R.string.reward_point_activity_info_tab_title);
            ActionBarHelper.setTitle(title, activity);
        }

        // Arguments must exist and hold a store list under reward.store.list; a missing string key
        // just leaves its view empty.
        Bundle arguments = getArguments();
        activityName = arguments.getString("reward.activity.name");
		activityDetail = arguments.getString("reward.activity.detail");
        activityDate = arguments.getString("reward.activity.date");
        exchangeDate = arguments.getString("reward.exchange.date");
        locationList =
                arguments.getParcelableArrayList("reward.store.list");
        activityNote = arguments.getString("reward.activity.note");

		nameView.setText(this.activityName);
		detailView.setText(this.activityDetail);
        activityDateView.setText(activityDate);
        exchangeDateView.setText(exchangeDate);
        noteView.setText(activityNote);

        // Stores A and B give "• A\n• B": newlines go between entries, not after the last, and an
        // empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0 ; i < locationList.size();i++) {
            builder.append("• ").append(locationList.get(i).getLocationName());
            if(i != locationList.size() - 1){
                builder.append("\n");
            }
        }

        storeListView.setText(builder.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
		// The name is set first so the following screen view is reported under this page.
		RequestFactory.setScreenName2("活動詳細說明頁");
		RequestFactory.sendScreenView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Passing false for both flags hides the helper's menu items on this page.
        toolbarMenuHelper.setMenuVisibility(false, false);
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        return new CartMenuHolder(menu);
    }
}
