/*
 * Navigation contract for swapping the shown fragment, optionally with arguments, and for stepping
 * back through the back stack.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentNavigator2 {

    void replaceFragment(Fragment fragment);

    void replaceFragmentWithArgs(Fragment fragment, Bundle args);

    void back();

    void popBackStack();
}
