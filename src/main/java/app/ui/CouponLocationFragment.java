package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Step before using a store coupon where the location wizard is on: shows the coupon title while
 * the location client connects, and its button opens CouponUseFragment, which sends the use
 * request (1504) with the current location. Arguments: com.torlanix.coupon.id,
 * com.torlanix.user.coupon.id, com.torlanix.coupon.title.
 */
public class CouponLocationFragment extends BaseFragment implements View.OnClickListener {

    private int couponId;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing coupon id reads as 0 and a missing title
        // as null.
        Bundle arguments = getArguments();
        couponId = arguments.getInt("com.torlanix.coupon.id");
        title = arguments.getString("com.torlanix.coupon.title");
        // Connecting now gives the use page a fresh location by the time the user goes on.
        GmsLocationHelper.getInstance(getActivity()).reconnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        root.addView(titleView);
        Button useButton = new Button(getActivity());
        useButton.setText(R.string.use_coupon);
        useButton.setOnClickListener(this);
        root.addView(useButton);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar title is set only while the fragment is attached to its activity.
        if (isAdded()) {
            ActionBarHelper.setTitle(activity.getString(R.string.use_coupon), activity);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The id goes out under a different key from the one read in onCreate. Keep each key
        // matched to its reader.
        bundle.putInt("com.torlanix.coupon.couponId", couponId);
        ContentRedirect launcher = new ContentRedirect();
        launcher.targetClass = CouponUseFragment.class;
        launcher.action = "com.torlanix.CONTENT_REDIRECT";
        launcher.arguments = bundle;
        launcher.start(getActivity());
        // The activity finishes right after the launch, so pressing back on the use page does not
        // return to this step.
        getActivity().finish();
    }
}
