package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side-menu host of the "like and message our Facebook page" row: shows the fragment named by the
 * argument "com.torlanix.extra.targetName" (ShareTargetFragment), with
 * "com.torlanix.extra.targetArguments" as its arguments.
 */
public class ShareHostFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.frag_container);
        return frame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            ActionBarHelper.setTitle(getString(R.string.title_sidebar_fb_like_and_message), getActivity());
        }
        // Added once; after a re-creation the child manager restores it.
        if (getChildFragmentManager().findFragmentById(R.id.frag_container) == null) {
            Bundle args = getArguments();
            Fragment target = Fragment.instantiate(getActivity(),
                    args.getString("com.torlanix.extra.targetName"),
                    args.getBundle("com.torlanix.extra.targetArguments"));
            getChildFragmentManager().beginTransaction().add(R.id.frag_container, target).commit();
        }
    }
}
