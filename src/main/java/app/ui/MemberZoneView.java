/*
 * Display contract for the member zone screen: loading state, title, subtitle, note, hint, detail
 * and link text, errors, warnings and an empty state, plus the cancel callback it inherits from
 * StatusCallback.
 */
package app.ui;

public interface MemberZoneView extends StatusCallback {

    public void showLoading();
    public void showTitle(String title);
    public void showSubtitle(String subtitle);
    public void showNote(String note);
    public void showError(String error);
    public void showHint(String hint);
    public void hideLoading();
    public void showWarning(String warning);

    public void showEmpty();

    public void showMessage(String message);
    public void showLink(String message);

    public void hideContent();
    public void showDetail(String detail);
}
