/*
 * Navigation callbacks bound to a MemberActivity. replaceFragmentWithArgs swaps the fragment in
 * the main content container. back launches a simple page through ScreenLauncher. popBackStack
 * opens a web page for the service provision URL. replaceFragment delegates to MemberLoginManager.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentNavigator implements FragmentNavigator2 {

    private MemberActivity owner;

    FragmentNavigator(MemberActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void replaceFragmentWithArgs(Fragment fragment, Bundle args) {
        // Null args leave any arguments already on the fragment untouched.
        if(args != null) {
            fragment.setArguments(args);
        }
        FragmentManager fragmentManager = owner.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_content_container, fragment);
        // The swap is not added to the back stack, and commit is asynchronous, so the fragment is
        // attached later on the main thread.
        fragmentTransaction.commit();
    }

    @Override
    public final void back() {
        ScreenLauncher.startSimplePageB(owner);
    }

    @Override
    public final void popBackStack() {
        String url = AppConfig.getServiceProvisionUrl();
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        ScreenLauncher.buildActivityRedirect(BaseWebFragment.class, bundle).start(owner);
    }

    @Override
    public final void replaceFragment(Fragment fragment) {
        MemberLoginManager.redirectFromIntent(fragment);
    }
}
