/*
 * Classifies promotions by their condition-type and discount-type strings, and uses that
 * classification both for display labels and for ordering. The two discount tests are the shared
 * building blocks. getPromotionTypeName and sortPromotions check them first, then fall back to the
 * ReachQty/FixedPrice and TotalPrice/FreeGift pairs.
 */
package app.ui;

import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;
import java.util.Iterator;

public final class PromotionUtils {
    /**
     * True only for type TotalQty with discount DiscountPrice or DiscountRate. The literals call
     * equals, so null arguments give false rather than throwing.
     */
    public static boolean isTotalQtyDiscount(String paramString1, String paramString2) {
        boolean bool2;
        if (!"TotalQty".equals(paramString1))
            bool2 = false;
        else if ((!"DiscountPrice".equals(paramString2)) && (!"DiscountRate".equals(paramString2)))
            bool2 = false;
        else
            bool2 = true;
        return bool2;
    }

    /**
     * Same rule as isTotalQtyDiscount but for type TotalPrice. For example, (TotalPrice,
     * DiscountRate) is true and (TotalPrice, FreeGift) is false.
     */
    public static boolean isTotalPriceDiscount(String paramString1, String paramString2) {
        boolean bool1;
        if ("TotalPrice".equals(paramString1)) {
            boolean bool3 = "DiscountPrice".equals(paramString2);
            boolean bool2 = false;
            if (!bool3) {
                bool1 = "DiscountRate".equals(paramString2);
                bool2 = false;
                if (bool1) {
                    bool2 = true;
                }
            } else {
                bool2 = true;
            }
            bool1 = bool2;
        } else {
            bool1 = false;
        }
        return bool1;
    }


    /**
     * The tests run in a fixed order and the first match returns its fixed label. A pair that
     * matches none of them, including null arguments, gets the generic label.
     */
    public static String getPromotionTypeName(String paramString1, String paramString2) {
        if (isTotalPriceDiscount(paramString1, paramString2))
            return "滿額折扣";
        if (isTotalQtyDiscount(paramString1, paramString2))
            return "滿件折扣";
        boolean bool1 = false;
        if ((!"ReachQty".equals(paramString1)) || (!"FixedPrice".equals(paramString2))) ;
        else {
            bool1 = true;
        }
        if (bool1)
            return "任選優惠";
        boolean bool2 = false;
        if (("TotalPrice".equals(paramString1)) && ("FreeGift".equals(paramString2))) {
            bool2 = true;
        }
        if (bool2) {
            return "滿額贈禮";
        }
        return "活動";
    }

    /**
     * Builds a new list in three groups, each keeping input order: total-price and total-quantity
     * discounts together, then TotalPrice/FreeGift gifts, then ReachQty/FixedPrice. Any other
     * promotion is left out. For [gift A, quantity B, other C, price D] the result is [B, D, A]. A
     * null input gives an empty list.
     */
    public static ArrayList<Promotion> sortPromotions(ArrayList<Promotion> arrayList) {
        ArrayList<Promotion> lst_PriceDiscount = new ArrayList<Promotion>();
        ArrayList<Promotion> lst_GiftPromotion = new ArrayList<Promotion>();
        ArrayList<Promotion> lst_FixedPrice = new ArrayList<Promotion>();

        ArrayList<Promotion> localArrayList2 = new ArrayList<Promotion>();
        if (arrayList != null) {
            Iterator localIterator = arrayList.iterator();
            while (localIterator.hasNext()) {
                Promotion localPromotion = (Promotion) localIterator.next();
                if (isTotalPriceDiscount(localPromotion.PromotionConditionType,
                        localPromotion.PromotionConditionDiscountType))
                    lst_PriceDiscount.add(localPromotion);
                else if (isTotalQtyDiscount(localPromotion.PromotionConditionType,
                        localPromotion.PromotionConditionDiscountType))
                    lst_PriceDiscount.add(localPromotion);
                else {
                    boolean handleTime = "TotalPrice".equals(localPromotion.PromotionConditionType);
                    if ((!handleTime) || (!"FreeGift".equals(localPromotion.PromotionConditionDiscountType))) {

                        boolean enabled = "ReachQty".equals(localPromotion.PromotionConditionType);
                        if ((enabled) && ("FixedPrice".equals(localPromotion.PromotionConditionDiscountType)))
                            lst_FixedPrice.add(localPromotion);
                    } else {
                        lst_GiftPromotion.add(localPromotion);
                    }
                }

            }
            localArrayList2 = new ArrayList<Promotion>();
            localArrayList2.addAll(lst_PriceDiscount);
            localArrayList2.addAll(lst_GiftPromotion);
            localArrayList2.addAll(lst_FixedPrice);
        }
        return localArrayList2;
    }
}
