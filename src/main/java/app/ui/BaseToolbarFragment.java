package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * Fragment base for screens in a toolbar activity: it keeps the host activity and builds the
 * toolbar's menu helper through createMenuHelper when the options menu is created.
 */
public abstract class BaseToolbarFragment extends Fragment {

    /**
     * Kept from onAttach.
     */
    protected FragmentActivity activity;
    /**
     * The helper createMenuHelper gave for the current options menu; null before it is created.
     */
    protected CartMenuActions toolbarMenuHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Rebuilt each time the menu is created, so it always belongs to the current menu. It
        // stays null if createMenuHelper returns null.
        this.toolbarMenuHelper = createMenuHelper(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the screen name the subclass set in onStart.
        RequestFactory.setScreenName2(null);
    }

    /**
     * Gives the helper for the cart and search items of the menu.
     */
    public abstract CartMenuActions createMenuHelper(Menu menu);
}
