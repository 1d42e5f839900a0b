package app.ui;

import java.util.ArrayList;

/**
 * Holder class wrapping one private list that starts empty.
 */
public final class ListHolder {

	private ArrayList items = new ArrayList();
}
