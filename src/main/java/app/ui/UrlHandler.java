/*
 * Callback for four kinds of URL events, added to the StatusCallback methods it inherits.
 */
package app.ui;

public interface UrlHandler extends StatusCallback {

	public void onPrimaryUrl(String url);

	public void onSecondaryUrl(String url);

	public void onTertiaryUrl(String url);

	public void onQuaternaryUrl(String url);
}
