/*
 * Tracks, for a RecyclerView with section headers, which rows start a group and what header view
 * and height each group has. A row starts a group when it is at position 0 or its adapter id
 * differs from the previous row's, so adjacent equal ids form one section. Results are cached per
 * position in positionFlags and per id in three maps. The adapter's change callbacks must be
 * forwarded to the onItems methods so the position cache shifts with the data. A static helper
 * also shows a two-button confirmation dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerViewHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionHeaderHelper {

    /**
     * Maps item id to a first-in-group flag; filled by isFirstInGroupById and by onItemsRemoved
     * for rows about to go.
     */
    private HashMap<Long, Boolean> firstInGroupCache;
    /**
     * One flag per adapter position; null means not yet known and is computed on the next
     * isFirstInGroup call.
     */
    private ArrayList<Boolean> positionFlags;
    /**
     * Maps item id to header height in pixels, with 0 for a GONE header.
     */
    private HashMap<Long, Integer> heightCache;

    private RecyclerView recyclerView;
    private SectionAdapter adapter;
    /**
     * Maps adapter id to a measured, laid-out header view; cleared on every data change.
     */
    private HashMap<Long, View> headerViews;
    private boolean headersEnabled;

    public SectionHeaderHelper(RecyclerView recycle, SectionAdapter adapter, boolean headersEnabled) {
        recyclerView = recycle;
        this.adapter = adapter;
        this.headersEnabled = headersEnabled;

        headerViews = new HashMap<>();
        firstInGroupCache = new HashMap<>();
        positionFlags = new ArrayList<>();
        heightCache = new HashMap<>();

    }

    public View measureHeaderView(ViewHolder viewHolder) {

        int postLayoutPosition;
        // Positions are mapped from pre-layout to post-layout. A result of -1 means the row has no
        // post-layout position, so no header is returned.
        if ((postLayoutPosition = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(recyclerView, viewHolder.getPosition())) == -1) {
            return null;
        }
        long combinedId = adapter.getItemId(postLayoutPosition);

        if (!headerViews.containsKey(combinedId)) {

            // A header is created only for an id not seen before. It is then measured at the
            // list's exact width with free height and laid out at the origin, so it has bounds
            // before drawing.
            BaseSectionViewHolder mHeaderViewHolder = adapter.createHeaderAdapter(recyclerView);
            adapter.invalidateHeaders();

            mHeaderViewHolder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            mHeaderViewHolder.itemView.layout(0, 0, mHeaderViewHolder.itemView.getMeasuredWidth(), mHeaderViewHolder.itemView.getMeasuredHeight());

            headerViews.put(combinedId, mHeaderViewHolder.itemView);
        }

        return headerViews.get(combinedId);
    }

    /**
     * Get the item Id of the given position.
     *
     */
    public long getItemIdAt(int position) {
        return adapter.getItemId(position);
    }

    /**
     * Get the measured height of the header.
     *
     */
    public int getHeaderHeight(ViewHolder group) {
        // Keyed by the holder's item id; once stored, the height is not measured again.
        if (!heightCache.containsKey(group.getItemId())) {
            View view = measureHeaderView(group);
            heightCache.put(group.getItemId(), view.getVisibility() == View.GONE ? 0 : view.getMeasuredHeight());
        }

        return heightCache.get(group.getItemId());
    }

    /**
     * Determine if an item at a specific position is the first item in it's group.
     *
     */
    public boolean isFirstInGroup(ViewHolder group) {

        // Use the adapters to calculate whether we are the first in a group
        int position = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(recyclerView, group.getPosition());

        // Pads with nulls until index position exists. For example, size 2 and position 5 adds
        // five nulls, leaving size 7.
        if (positionFlags.size() < position) {
            for (int i = 0; i < position; i++) {
                positionFlags.add(null);
            }
        }

        // A size equal to position appends the new flag; an existing null slot is filled in place.
        // For example, with ids [4, 4, 7], position 1 gives false and position 2 gives true.
        if (positionFlags.size() <= position) {
            positionFlags.add(position, position == 0 || adapter.getItemId(position) != adapter.getItemId(position - 1));
        } else if (positionFlags.get(position) == null) {
            positionFlags.set(position, position == 0 || adapter.getItemId(position) != adapter.getItemId(position - 1));
        }

        return positionFlags.get(position).booleanValue();
    }

    /**
     * Returns true if item is first in group otherwise false
     *
     */
    public boolean isFirstInGroupById(ViewHolder group) {
        // Cached by item id rather than position. A row that cannot be mapped returns false
        // without being cached.
        if (!firstInGroupCache.containsKey(group.getItemId())) {
            int postLayoutPosition;
            if ((postLayoutPosition = RecyclerViewHelper.convertPreLayoutPositionToPostLayout(recyclerView, group.getPosition())) == -1) {
                return false;
            }

            firstInGroupCache.put(group.getItemId(), postLayoutPosition == 0 || adapter.getItemId(postLayoutPosition) != adapter.getItemId(postLayoutPosition - 1));
        }

        return firstInGroupCache.get(group.getItemId());
    }

    /**
     * Headers enabled
     *
     */
    public boolean areHeadersEnabled() {
        return headersEnabled;
    }

    /**
     * Cache reset
     */
    public void onItemsRemoved(int positionStart, int itemCount) {
        headerViews.clear();
        // Runs only when flags exist beyond the removed range. Flags of removed rows still on
        // screen move into firstInGroupCache by id, and the row after the range is nulled because
        // its predecessor changes. Then itemCount entries are removed; for example, removing 2 at
        // 3 from size 10 leaves size 8 with index 3 null.
        if (positionFlags.size() > positionStart + itemCount) {
            for (int i = 0; i < itemCount; i++) {
                ViewHolder viewHolder = recyclerView.findViewHolderForPosition(positionStart + i);
                if (viewHolder != null) {
                    firstInGroupCache.put(viewHolder.getItemId(), positionFlags.get(positionStart + i));
                }
            }
            positionFlags.set(positionStart + itemCount, null);
            for (int i = 0; i < itemCount; i++) {
                positionFlags.remove(positionStart);
            }
        }
    }

    /**
     * Cache reset
     */
    public void onItemsInserted(int positionStart, int itemCount) {
        headerViews.clear();
        // Inserted rows get null flags only when the list already reaches positionStart; later
        // flags shift right.
        if (positionFlags.size() > positionStart) {
            for (int i = 0; i < itemCount; i++) {
                positionFlags.add(positionStart, null);
            }
        }
        // The first row after the inserted block now has a new predecessor, so its flag is reset.
        // For example, inserting 3 at 2 in size 5 nulls index 5.
        if (positionFlags.size() > positionStart + itemCount) {
            positionFlags.set(positionStart + itemCount, null);
        }
    }

    /**
     * Cache reset
     */
    public void onItemsMoved(int fromPosition, int toPosition) {
        headerViews.clear();
        // Grows the list so every index from the smaller to the larger position exists before
        // flags are set.
        for (int i = Math.min(fromPosition, toPosition), max = Math.max(fromPosition, toPosition); i <= max; i++) {
            if (i >= positionFlags.size()) {
                positionFlags.add(null);
            }
        }
        // Recomputes, by comparing adapter ids, the flags at both ends of the move and at the rows
        // right after them, since those rows now have different predecessors.
        if (fromPosition < toPosition) {
            if (fromPosition == 0) {
                positionFlags.set(0, true);
            } else {
                long fromId = adapter.getItemId(fromPosition);
                long fromPreviousId = adapter.getItemId(fromPosition - 1);
                long fromNextId = adapter.getItemId(fromPosition + 1);
                positionFlags.set(fromPosition, fromId != fromPreviousId);
                positionFlags.set(fromPosition + 1, fromId != fromNextId);
            }
            long toId = adapter.getItemId(toPosition);
            long toPreviousId = adapter.getItemId(toPosition - 1);
            positionFlags.set(toPosition, toId != toPreviousId);

            if (toPosition < positionFlags.size() - 1) {
                long toNextId = adapter.getItemId(toPosition + 1);
                positionFlags.set(toPosition + 1, toId != toNextId);
            }
        } else if (fromPosition > toPosition) {
            if (toPosition == 0) {
                positionFlags.set(0, true);
            } else {
                long toId = adapter.getItemId(toPosition);
                long toPreviousId = adapter.getItemId(toPosition - 1);
                long toNextId = adapter.getItemId(toPosition + 1);
                positionFlags.set(toPosition, toId != toPreviousId);
                positionFlags.set(toPosition + 1, toId != toNextId);
            }
            long fromId = adapter.getItemId(fromPosition);
            long fromPreviousId = adapter.getItemId(fromPosition - 1);
            positionFlags.set(fromPosition, fromId != fromPreviousId);

            if (fromPosition < positionFlags.size() - 1) {
                long fromNextId = adapter.getItemId(fromPosition + 1);
                positionFlags.set(fromPosition + 1, fromId != fromNextId);
            }
        } else {
            if (fromPosition == 0) {
                positionFlags.set(0, true);
            } else {
                long fromId = adapter.getItemId(fromPosition);
                long fromPreviousId = adapter.getItemId(fromPosition - 1);
                positionFlags.set(fromPosition, fromId != fromPreviousId);

                if (fromPosition < positionFlags.size() - 1) {
                    long fromNextId = adapter.getItemId(fromPosition + 1);
                    positionFlags.set(fromPosition + 1, fromId != fromNextId);
                }
            }
        }
    }

    /**
     * Cache reset
     */
    public void onItemsChanged(int positionStart, int itemCount) {
        headerViews.clear();
        // Extends the list so the changed range exists, then nulls that range so it is recomputed
        // lazily.
        if (positionStart + itemCount >= positionFlags.size()) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                if (i >= positionFlags.size()) {
                    positionFlags.add(null);
                }
            }
        }
        for (int i = 0; i < itemCount; i++) {
            positionFlags.set(i + positionStart, null);
        }
        long startId = adapter.getItemId(positionStart);
        if (positionStart > 0) {
            long previousId = adapter.getItemId(positionStart - 1);
            positionFlags.set(positionStart - 1, startId != previousId);
        }
        if (positionStart + itemCount < positionFlags.size()) {
            long endId = adapter.getItemId(positionStart + itemCount);
            positionFlags.set(positionStart + itemCount, startId != endId);
        }
    }

    /**
     * Drops header views, position flags and the id-keyed flags; heightCache keeps its entries.
     */
    public void clearCache() {
        headerViews.clear();
        positionFlags.clear();
        firstInGroupCache.clear();
    }

    /**
     * Leaves every field null; the instance methods need the three-argument constructor.
     */
    public SectionHeaderHelper() {}

    public static void showConfirmDialog(FragmentActivity activity,
                                         String title,
                                         String content,
                                         String positiveButton,
                                         String negativeButton,
                                         DialogInterface.OnClickListener positiveOnClickListener,
                                         DialogInterface.OnClickListener negativeOnClickListener ) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View inflateView = inflater.inflate(R.layout.center_dialog_base, null);

        // A title is shown only when non-empty; otherwise the layout's default visibility for it
        // stays.
        if (!title.isEmpty()) {
            TextView titleTextView = (TextView) inflateView.findViewById(R.id.dialog_message_title_text_view);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        TextView messageTextView = (TextView) inflateView.findViewById(R.id.holder_message_text_view);
        messageTextView.setText(content);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inflateView);

        //  Positive button
        if (positiveButton != null && !positiveButton.isEmpty()) {
            // Null or empty text falls back to the default positive label. The listener is passed
            // as is, possibly null.
            builder.setPositiveButton(positiveButton, positiveOnClickListener);
        } else {
            builder.setPositiveButton(R.string.base_alert_checkOut_button, positiveOnClickListener);
        }

        //  Negative button
        if (negativeOnClickListener != null) {
            // A negative button appears only with a listener, labelled with the given text or the
            // default cancel label.
            if (negativeButton != null && !negativeButton.isEmpty()) {
                builder.setNegativeButton(negativeButton, negativeOnClickListener);
            } else {
                builder.setNegativeButton(R.string.base_alert_cancel_button, negativeOnClickListener);
            }
        }

        builder.show();

    }
}
