/*
 * Lists the promotion categories a cart can fall into, including the combined case and the empty
 * case.
 */
package app.ui;

public enum PromotionType
{
    Promotion, FreeGift, PromotionAndFreeGift, None;
}
