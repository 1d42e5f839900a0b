package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

/**
 * Holds one navigation entry's label and fragment, the menu icon ids and the slide animation map.
 */
public class FragmentHelper {

    public String label;
    public Fragment fragment;
    public boolean enabled;
    /** Set by callers that want the fragment to come in from the bottom; not read by startRequest. */
    public boolean fromBottom;
    public FragmentActivity activity;

    /**
     * Assigned in the static block below, once, when the class loads.
     */
    public static final int iconResId4;

    public HashMap<String, Integer> idMap;
    private TransitionAnimations resourceHelper;

    /**
     * The no-argument constructor leaves activity, idMap and the animation helper null.
     */
    public FragmentHelper() {
    }

    public FragmentHelper(FragmentActivity activity) {
        this.activity = activity;
        enabled = false;

        resourceHelper = new TransitionAnimations();
        // The four slide animations are passed in this order: enter from right, exit to right,
        // enter from left, exit to left.
        idMap = TransitionAnimations.createAnimationMap(R.anim.slide_from_right, R.anim.slide_to_right,
                R.anim.slide_from_left, R.anim.slide_to_left);
    }

    static {
        iconResId4 = R.drawable.menu_favorite;
    }

}
