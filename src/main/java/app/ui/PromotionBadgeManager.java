/*
 * Marks side-bar shop categories with promotion badges. Callers fill the id maps, which are used
 * as string sets, through addPromotionTargets. updateBadges then sets a category's badge from
 * whether its id is in the total-price or total-quantity maps and whether it is in the free-gift
 * map, and walks down into child categories.
 */
package app.ui;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.sidebar.models.SideBarShopCategory;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 活動logo
 */
public final class PromotionBadgeManager {
    public PromotionUtils utils;
    public HashMap<String, String> totalPriceIds = new HashMap<String, String>();
    public HashMap<String, String> totalQtyIds = new HashMap<String, String>();
    public HashMap<String, String> giftIds = new HashMap<String, String>();
    public HashMap<String, String> freeGiftIds = new HashMap<String, String>();

    /**
     * Adds each target id as a key mapping to itself. Ids already present are skipped, so
     * overlapping promotions keep one entry. Keys are decimal strings, so a Long 12 here and the
     * int id 12 checked later both become "12".
     */
    public static void addPromotionTargets(Promotion Promotion, HashMap<String, String> map) {
        for (Long proId : Promotion.PromotionTargetList) {
            String id = String.valueOf(proId);
            if (!map.containsKey(id)) {
                map.put(id, id);
            }
        }
    }

    public final void updateBadges(SideBarShopCategory CategoryItem) {
        // Badge choice, for example for id 12: being in totalPriceIds and freeGiftIds gives
        // PromotionAndFreeGift, being only in freeGiftIds gives FreeGift, being only in
        // totalQtyIds gives Promotion, and being in none gives None. giftIds is not consulted.
        boolean usageType = hasPromotion(CategoryItem.category.ShopCategory_Id);
        if (usageType && freeGiftIds.containsKey(String.valueOf(CategoryItem.category.ShopCategory_Id))) {
            CategoryItem.setBadge(PromotionType.PromotionAndFreeGift.name());
        } else {
            boolean context = freeGiftIds.containsKey(String.valueOf(CategoryItem.category.ShopCategory_Id));
            if (context) {
                CategoryItem.setBadge(PromotionType.FreeGift.name());
            } else {
                boolean str = hasPromotion(CategoryItem.category.ShopCategory_Id);
                if (str) {
                    CategoryItem.setBadge(PromotionType.Promotion.name());
                } else {
                    CategoryItem.setBadge(PromotionType.None.name());
                }
            }
        }

        // The recursion visits only children that are SideBarShopCategory, and other side-bar
        // items are skipped. A null or empty child list ends the walk.
        if (CategoryItem.getNextList() != null && CategoryItem.getNextList().size() > 0) {
            Iterator localIterator = CategoryItem.getNextList().iterator();
            while (localIterator.hasNext()) {
                SideBarItem list = (SideBarItem) localIterator.next();
                if ((list instanceof SideBarShopCategory)) {
                    updateBadges((SideBarShopCategory) list);
                }
            }
        }
    }


    private boolean hasPromotion(int shopCategoryId) {
        return (this.totalQtyIds.containsKey(String.valueOf(shopCategoryId))) || (this.totalPriceIds.containsKey(String.valueOf(shopCategoryId)));
    }

}
