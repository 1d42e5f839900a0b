package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Action bar helper of the screens: titles and custom title views, and the home-button mode a
 * fragment asks for through its arguments ("com.torlanix.extra.actionBarMode"): ShowAsBack in pages
 * opened over another screen, KeepOriginal in the main screen's content. Also the screen names
 * those screens send.
 */
public class ActionBarHelper {

    public static final String ARG_MODE = "com.torlanix.extra.actionBarMode";

    public enum Mode {
        KeepOriginal, ShowAsBack, ShowAsHome
    }

    public Mode mode;

    public ActionBarHelper() {
        this.mode = Mode.KeepOriginal;
    }

    public ActionBarHelper(Mode mode) {
        this.mode = mode;
    }

    /**
     * Takes the mode from the fragment's arguments when they name one.
     */
    public final void onFragmentCreate(Bundle arguments, Fragment fragment) {
        if (arguments != null && arguments.getSerializable(ARG_MODE) instanceof Mode) {
            this.mode = (Mode) arguments.getSerializable(ARG_MODE);
        }
    }

    /**
     * Shows the home button as the mode asks; KeepOriginal leaves the action bar as it is.
     */
    public final void onFragmentResume(Fragment fragment, AppCompatActivity activity) {
        if (activity == null || this.mode == Mode.KeepOriginal) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Arguments of a page opened over another screen: the back button shows.
     */
    public static void prepare(Bundle arguments) {
        if (arguments != null && !arguments.containsKey(ARG_MODE)) {
            arguments.putSerializable(ARG_MODE, Mode.ShowAsBack);
        }
    }

    /**
     * Same as prepare: the default arguments of a page opened over another screen.
     */
    public static void putDefaultArgs(Bundle arguments) {
        prepare(arguments);
    }

    /**
     * A fragment shown in the main screen's content keeps the drawer's home button.
     */
    public static void prepareFragment(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments != null && !arguments.containsKey(ARG_MODE)) {
            arguments.putSerializable(ARG_MODE, Mode.KeepOriginal);
        }
    }

    /**
     * Sets the title of an activity's action bar (or the activity's own title), or of a text view.
     */
    public static void setTitle(String title, Object target) {
        if (target instanceof AppCompatActivity && ((AppCompatActivity) target).getSupportActionBar() != null) {
            ActionBar actionBar = ((AppCompatActivity) target).getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        } else if (target instanceof Activity) {
            ((Activity) target).setTitle(title);
        } else if (target instanceof TextView) {
            ((TextView) target).setText(title);
        }
    }

    /**
     * Shows the view as the action bar's title.
     */
    public static void setTitle(View view, Object target) {
        if (target instanceof AppCompatActivity) {
            setCustomView(view, (AppCompatActivity) target);
        }
    }

    public static void setActionBarTitle(String title, Object target) {
        setTitle(title, target);
    }

    /**
     * Replaces the action bar's title with the view.
     */
    public static void setCustomView(View view, AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null || view == null) {
            return;
        }
        setup(view, actionBar);
    }

    public static void setup(View view, ActionBar actionBar) {
        if (actionBar == null || view == null) {
            return;
        }
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view);
    }

    /**
     * Sets the screen's title as setTitle does; the target is an activity or an attached Fragment.
     */
    public static void showMessage(String message, Object target) {
        setTitle(message, target instanceof Fragment ? ((Fragment) target).getActivity() : target);
    }

    /**
     * Records the screen name and sends the screen view.
     */
    public static void sendScreenName(String name, Object target) {
        RequestFactory.setScreenName2(name);
        RequestFactory.sendScreenView();
    }
}
