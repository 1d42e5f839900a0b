/*
 * Builds and binds the three row kinds of a reward point grid entirely in code, with no layout
 * inflation. Each holder appends plain centered TextViews to its item view, which must be a
 * ViewGroup, and bind casts the incoming ListState to the one item class that row expects. The
 * adapter must pair each holder with the matching item class, or the cast in bind throws
 * ClassCastException.
 */
package app.ui;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of the reward point grid (ItemAdapter): the period header, one numbered point circle, and
 * the footer with the member's point total.
 */
public abstract class RewardPointGridViewHolder extends RecyclerView.ViewHolder {

    RewardPointGridViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bind(ListState item, int position);

    /**
     * Creates a centered text view that spans the parent's width and appends it to itemView. The
     * cast requires itemView to be a ViewGroup. Each call adds another view below the last, which
     * is how HeaderViewHolder stacks its two lines.
     */
    static TextView addText(View itemView) {
        TextView textView = new TextView(itemView.getContext());
        textView.setGravity(Gravity.CENTER);
        ((ViewGroup) itemView).addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /** The activity's valid and exchange periods (KeyValueItem). */
    static final class HeaderViewHolder extends RewardPointGridViewHolder {
        TextView periodText;
        TextView exchangePeriodText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.periodText = addText(itemView);
            this.exchangePeriodText = addText(itemView);
        }

        @Override
        void bind(ListState item, int position) {
            KeyValueItem keyValue = (KeyValueItem) item;
            this.periodText.setText(keyValue.first);
            this.exchangePeriodText.setText(keyValue.second);
        }
    }

    /**
     * One point (RewardPointItem): filled when the member has reached it, marked when a gift is
     * at it; a gift point runs its action when tapped.
     */
    static final class ContentViewHolder extends RewardPointGridViewHolder {
        TextView pointText;

        ContentViewHolder(View itemView) {
            super(itemView);
            this.pointText = addText(itemView);
            // The 8 dp vertical padding is converted to pixels so each point row has the same
            // height at any screen density.
            int padding = AppUtils.dpToPx(8);
            this.pointText.setPadding(0, padding, 0, padding);
        }

        @Override
        void bind(ListState item, int position) {
            final RewardPointItem point = (RewardPointItem) item;
            boolean reached = point.isLoading();
            boolean hasGift = point.isEnabled();
            this.pointText.setText(hasGift ? point.rewardId + "\u2605" : String.valueOf(point.rewardId));
            this.pointText.setBackgroundColor(reached ? 0xFFFF2750 : Color.WHITE);
            this.pointText.setTextColor(reached ? Color.WHITE : 0xFF666666);
            // The else branch clears the listener because holders are recycled; without it, a
            // reused row could keep the previous gift's action and run it on tap.
            if (hasGift && point.action != null) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        point.action.run();
                    }
                });
            } else {
                this.itemView.setOnClickListener(null);
            }
        }
    }

    /** The member's point total (PlaceholderItem). */
    static final class FooterViewHolder extends RewardPointGridViewHolder {
        TextView totalText;

        FooterViewHolder(View itemView) {
            super(itemView);
            this.totalText = addText(itemView);
        }

        @Override
        void bind(ListState item, int position) {
            // The total shown is the item's viewType field, rendered as a decimal number.
            this.totalText.setText(String.valueOf(((PlaceholderItem) item).viewType));
        }
    }
}
