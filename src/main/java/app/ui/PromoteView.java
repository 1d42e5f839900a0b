package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Free-gift promotion card: a content part with the action, title, dates and rules texts, above
 * the gift grid that the layout puts inside this view. The listener set here gets the taps on
 * the gifts.
 */
public class PromoteView extends LinearLayout {

    LinearLayout contentView;
    PromotionAdapter.Listener listener;

    public PromoteView(Context context) {
        super(context);
        initViews();
    }

    public PromoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PromoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The content goes first, so the gift grid inflated from the layout comes after it.
     */
    private void initViews() {
        // createContent also makes this card vertical.
        contentView = createContent(this);
        // The rules text goes last in the content part, after the dates text.
        addTextView(contentView, R.id.promotion_card_rules_text);
        // Index 0 keeps the content first. Children inflated from the layout are appended after
        // it.
        addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes the card vertical and gives its padded content part with the action, title and dates
     * texts; the card adds the rest and places it (PromotionRulesView too).
     */
    static LinearLayout createContent(LinearLayout card) {
        card.setOrientation(VERTICAL);
        LinearLayout content = new LinearLayout(card.getContext());
        content.setOrientation(VERTICAL);
        // 8 dp on every side, which is 16 px at density 2.
        int padding = AppUtils.dpToPx(8);
        content.setPadding(padding, padding, padding, padding);
        addTextView(content, R.id.promotion_card_action);
        addTextView(content, R.id.promotion_card_title);
        addTextView(content, R.id.promotion_card_detail);
        return content;
    }

    private static void addTextView(LinearLayout content, int id) {
        TextView textView = new TextView(content.getContext());
        textView.setId(id);
        content.addView(textView);
    }

    /**
     * Replaces any earlier listener. Passing null clears it.
     */
    public void setOnPromoteItemClickListener(PromotionAdapter.Listener listener) {
        this.listener = listener;
    }
}
