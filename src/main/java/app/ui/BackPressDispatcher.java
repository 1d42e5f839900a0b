package app.ui;

/**
 * Back-press hook of the screens: a listener is told when back is pressed.
 */
public final class BackPressDispatcher {

    public interface OnBackPressListener {
        void onBackPressed();
    }
}
