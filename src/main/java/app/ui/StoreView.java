/*
 * View contract for a store screen that adds loading, error, title, subtitle and item display to
 * StatusCallback.
 */
package app.ui;

public interface StoreView extends StatusCallback
{
    void hideLoading();

    void showError(String message);

    void showItem(String shopUrl, VerifyPresenter callback);

    void showSubtitle(String website);

    void showTitle(String title);
}
