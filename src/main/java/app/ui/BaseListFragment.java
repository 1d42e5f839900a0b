/*
 * Base list fragment that requires an AppCompatActivity host and keeps it in attachedActivity from
 * onAttach to onDetach. An ActionBarHelper sets up the action bar from the fragment arguments on
 * create and again on each resume. When that helper is in ShowAsBack mode, the home item acts as
 * the back key. Each options-menu creation wraps the menu in a new CartMenuHolder, and stopping
 * clears the tracking screen name.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class BaseListFragment extends RequestListFragment {
    /**
     * Null before onAttach and after onDetach; onOptionsItemSelected dereferences it, so menu
     * handling only works while the fragment is attached.
     */
    public AppCompatActivity attachedActivity;
    /** The host activity as a Context, for strings and helpers; set in onAttach. */
    public Context context;
    /** Shown instead of the list when there is nothing to show; the subclass finds it in its layout. */
    public View emptyView;
    /**
     * Starts in KeepOriginal mode; onOptionsItemSelected reads its mode field to decide whether
     * the home item means back.
     */
    private ActionBarHelper actionBarHelper = new ActionBarHelper(ActionBarHelper.Mode.KeepOriginal);
    public CartMenuHolder optionsMenu;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        this.actionBarHelper.onFragmentCreate(arguments, this);
        this.setHasOptionsMenu(true);
    }

    public void onAttach(Activity activity) {
        // Any other host fails here before super.onAttach runs, so the cast below cannot fail.
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalStateException(this.getClass()
                    .getSimpleName() + " must be attached to a AppCompatActivity.");
        } else {
            this.attachedActivity = (AppCompatActivity) activity;
            this.context = activity;
            super.onAttach(activity);
        }
    }

    public void onDetach() {
        this.attachedActivity = null;
        super.onDetach();
    }

    public void onResume() {
        super.onResume();
        this.actionBarHelper.onFragmentResume(this, this.attachedActivity);
    }

    public void onStop() {
        super.onStop();
        RequestFactory.setScreenName2(null);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        AppCompatActivity activity = this.attachedActivity;
        ActionBarHelper helper = this.actionBarHelper;
        // Other items, and home in any other mode, return false so the activity or other fragments
        // can handle them.
        if ((item.getItemId() == android.R.id.home) && (helper.mode == ActionBarHelper.Mode.ShowAsBack)) {
            activity.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Rebuilt on every menu creation, so it always wraps the current Menu instance.
        this.optionsMenu = new CartMenuHolder(menu);
    }
}
