/*
 * Keeps at most one expanded row in the sidebar, tracked by the holder's chooseItem. A click first
 * reaches the holder's own listener. Then, for rows with children, it expands the clicked row,
 * collapses it, or moves the expansion to it through selectItem. Positions are adjusted for the
 * child rows already inserted. All state lives in the shared BaseItemHolder, so selectedPosition
 * must already point at the clicked row when onClick runs.
 */
package app.ui;

import android.view.View;

/**
 * Click handler for a sidebar category row that shows, hides or moves the expanded sub-list of the
 * clicked item.
 */
final class SideBarExpandClickListener implements View.OnClickListener {

    /**
     * Shared with the adapter: selectedPosition, items, chooseItem and both listeners are read
     * from it at click time, not copied here.
     */
    private SideBarAdapter.BaseItemHolder state;

    SideBarExpandClickListener(SideBarAdapter.BaseItemHolder state) {
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        // The holder's own listener runs first, so it sees the click before any expand state
        // changes.
        state.clickListener.onClick(v);

        // Only items with a non-empty next list can expand; clicks on leaf items stop after the
        // listener above.
        if (state.items.get(state.selectedPosition).getNextList() != null &&
            state.items.get(state.selectedPosition).getNextList().size() > 0) {

            // A choose position of zero or less means nothing is expanded yet, so the clicked item
            // is saved and expanded.
            if (state.chooseItem.getChoosePosition() <= 0) {
                // The choice is saved before the children are shown, so the next click compares
                // against this position.
                state.chooseItem.saveChoose(state.selectedPosition);
                state.chooseListener.onChildrenShown(state.selectedPosition,
                                        state.items.get(state.selectedPosition).getNextList(), state.holder);
            } else {
                // A click on another row while one is expanded moves the expansion. A row above
                // the expanded one keeps its index unchanged; for example, choose 5 and click 2
                // passes 2 to selectItem.
                if (state.selectedPosition != state.chooseItem.getChoosePosition()) {
                    // click not choose item
                    int choosePosition = state.chooseItem.getChoosePosition();
                    // An expanded item above the click has its children inserted before it, so the
                    // child count is subtracted. Example: choose 2 with 3 children, click 7,
                    // giving 7 - 3 = 4.
                    if (choosePosition < state.selectedPosition) {
                        //click item > choose item
                        int diff = state.selectedPosition - state.items.get(choosePosition)
                                .getNextList().size();
                        // selectItem gets the old choose position first and the adjusted target
                        // second, so it can collapse the old row and expand the new one.
                        state.selectItem(choosePosition, diff);
                    } else {
                        //click item < choose item
                        state.selectItem(choosePosition, state.selectedPosition);
                    }
                } else {
                    // click choose item
                    state.chooseItem.removeChoose();
                    // Clicking the expanded item again clears the choice and passes its child
                    // count so that many rows can be collapsed.
                    state.chooseListener.onItemSelected(state.selectedPosition,
                                            state.items.get(state.selectedPosition).getNextList()
                                                    .size());
                }
            }
        }
    }
}
