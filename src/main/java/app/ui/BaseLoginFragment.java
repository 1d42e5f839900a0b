/*
 * Base fragment that gives subclasses static shortcuts to five process-wide singletons and hooks
 * two lifecycle steps. onCreate turns on options-menu callbacks, and onStop clears the tracked
 * screen through ConfigHolder's config.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseLoginFragment
        extends Fragment
{

    /**
     * Nothing in this class assigns it, so subclasses must set it before reading it.
     */
    protected FragmentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    protected static ConfigHolder getAppState()
    {
        return ConfigHolder.getInstance();
    }

    protected static AppStateHolder getTrackingState()
    {
        return AppStateHolder.getInstance();
    }

    protected static InstanceHolder getCartState()
    {
        return InstanceHolder.getInstance();
    }

    protected static SharedInstance getSharedInstance()
    {
        return SharedInstance.getInstance();
    }

    protected static ConfigSingleton getUserState()
    {
        return ConfigSingleton.getInstance();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        ConfigHolder singleton = ConfigHolder.getInstance();
        // The null check lets onStop run safely before any config has been installed on the
        // holder.
        if (singleton.config != null)
            singleton.config.trackScreen(null);
    }

    /**
     * Hands the fragment to AppStateHolder's config for replacement with no arguments. It does
     * nothing while that config is null.
     */
    public final void registerFragment(Fragment frag)
    {
        AppStateHolder holder2 = AppStateHolder.getInstance();
        if (holder2.config != null)
            holder2.config.replaceFragmentWithArgs(frag, null);
    }
}
