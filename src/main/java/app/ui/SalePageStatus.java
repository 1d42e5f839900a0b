/*
 * Lists the five states a sale page can be in.
 */
package app.ui;

public enum SalePageStatus {
	Normal, NoStart, SoldOut, UnListing, IsClosed
}
