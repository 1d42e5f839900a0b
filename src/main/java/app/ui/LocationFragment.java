package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The main screen's "Location" tab: the shop's stores, shown by a nested ShopListFragment.
 * The arguments carry the shop's ShopIntroduction under its class name.
 */
public class LocationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.frag_container);
        return frame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Added once; after a re-creation the child manager restores the list itself.
        if (getChildFragmentManager().findFragmentById(R.id.frag_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frag_container, ShopListFragment.newInstance(1952))
                    .commit();
        }
    }
}
