/*
 * Callback pair for a confirm or cancel outcome.
 */
package app.ui;

public interface StatusCallback {
    void onConfirm();
    void onCancel();
}
