package android.support.v7.widget;

/**
 * Reaches RecyclerView's package-private recycler from the app: maps an adapter position of the
 * pre-layout pass to its position after layout (-1 when the item is gone).
 */
public final class RecyclerViewHelper {
    public static int convertPreLayoutPositionToPostLayout(RecyclerView recyclerView, int position) {
        return recyclerView.mRecycler.convertPreLayoutPositionToPostLayout(position);
    }
}
