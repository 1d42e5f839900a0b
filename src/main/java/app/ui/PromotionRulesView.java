package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Promotion rules card: the action, title and dates texts, then a layout that the binder fills
 * with one line per rule.
 */
public class PromotionRulesView extends LinearLayout {

    LinearLayout contentView;

    public PromotionRulesView(Context context) {
        super(context);
        initViews();
    }

    public PromotionRulesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PromotionRulesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Shares the card setup with PromoteView: a vertical card and padded content with the
        // action, title and dates texts.
        contentView = PromoteView.createContent(this);
        LinearLayout rulesLayout = new LinearLayout(getContext());
        // The rules lines are added to this layout, which is found by its id.
        rulesLayout.setId(R.id.promotion_card_rules_layout);
        rulesLayout.setOrientation(VERTICAL);
        contentView.addView(rulesLayout);
        // Appended without an index, after the texts.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
