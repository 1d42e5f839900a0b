/*
 * Callback receiving the index of the entry a user selected.
 */
package app.ui;

interface OnIndexSelectedListener {
	void onSelected(int index);
}
