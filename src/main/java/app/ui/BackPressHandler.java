package app.ui;

/**
 * A fragment that may take the back press itself; true when it did.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
