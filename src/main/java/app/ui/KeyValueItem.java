/*
 * Pairs two public strings under the ListState interface, reporting a count of 0 and both flags as
 * false whatever the strings hold.
 */
package app.ui;

public final class KeyValueItem implements ListState {

	public String first;
	public String second;

	public KeyValueItem(String first, String second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final int getCount() {
		return 0;
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean isLoading() {
		return false;
	}
}
