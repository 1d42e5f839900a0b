/*
 * Checked exception carrying a sale-page error message, which RequestException can wrap.
 */
package app.ui;

@SuppressWarnings("serial")
public final class SalePageException extends Exception {
	
	public SalePageException(String errorMessage) {
		super(errorMessage);
	}
	
}
