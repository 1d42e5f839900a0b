/*
 * A SupportMapFragment that holds its AppCompatActivity host from onAttach to onDetach.
 * ActionBarHelper configures the action bar from the arguments at creation and again on every
 * resume. The home button acts as back only in ShowAsBack mode, and each options-menu build wraps
 * the menu in a fresh CartMenuHolder.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment that works with the support action bar of its host activity.
 */
public class ToolbarMapFragment extends SupportMapFragment {

	private ActionBarHelper actionBarHelper = new ActionBarHelper(ActionBarHelper.Mode.KeepOriginal);

	/** The host activity if attached. */
	public AppCompatActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		actionBarHelper.onFragmentCreate(args, this);
		// Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
		// for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		ActionBarHelper helper = actionBarHelper;
		AppCompatActivity activity = this.activity;

		int itemId = item.getItemId();
		if (itemId == android.R.id.home && helper.mode == ActionBarHelper.Mode.ShowAsBack) {
			activity.onBackPressed();
			return true;
		}

		// Returning false lets the activity or other fragments handle the item.
		return false;
	}

	@Override
	public void onAttach(Activity activity) {
		// Hosts that are not AppCompatActivity are rejected before super.onAttach runs.
		if (!(activity instanceof AppCompatActivity)) {
			throw new IllegalStateException(getClass().getSimpleName() + " must be attached to a FragmentActivity!");
		}
		this.activity = (AppCompatActivity) activity;

		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		// Cleared on detach, so activity is non-null only while the fragment is attached.
		activity = null;
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		actionBarHelper.onFragmentResume(this, activity);
	}

	public CartMenuHolder menuHolder;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Replaces the previous holder whenever the menu is rebuilt.
		menuHolder = new CartMenuHolder(menu);
	}
}
