package app.ui;

/**
 * Created by the promotion rules card before it lists the rules; it carries no state the card
 * reads.
 */
final class PromotionRuleHelper {

    /**
     * It has no fields or methods, so constructing it has no other effect.
     */
    PromotionRuleHelper() {
    }
}
