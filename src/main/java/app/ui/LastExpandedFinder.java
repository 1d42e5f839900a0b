package app.ui;

import java.util.List;

/**
 * Finds rows in the side bar's item list (the list itself, not a copy): the coupon group, the
 * member header that carries the favourite badge, a row by title, and the e-coupon child of a
 * group.
 */
public final class LastExpandedFinder {

    private List<SideBarItem> items;

    public LastExpandedFinder(List<SideBarItem> items) {
        this.items = items;
    }

    /**
     * Index of the coupon group (CouponMenuGroup), or -1.
     */
    public final int findEcouponGroupIndex() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof CouponMenuGroup) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first top-level row with this title, or -1.
     */
    public final int findPositionByTitle(String title) {
        for (int i = 0; i < this.items.size(); i++) {
            if (title != null && title.equals(this.items.get(i).getSideBarTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index, in the children of the row at groupIndex, of the child that opens the e-coupons
     * (CouponActivity), or -1.
     */
    public final int findChildIndex(int groupIndex) {
        if (groupIndex < 0 || groupIndex >= this.items.size()) {
            return -1;
        }
        List<? extends SideBarItem> children = this.items.get(groupIndex).getNextList();
        if (children == null) {
            return -1;
        }
        for (int i = 0; i < children.size(); i++) {
            String name = children.get(i).getNavigateName();
            if (name != null && name.endsWith("CouponActivity")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the member header row (LoginSideBarItem), which shows the favourites count, or -1.
     */
    public final int findTraceIndex() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof LoginSideBarItem) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same row as findTraceIndex: the member header whose badge is the favourites count.
     */
    public final int find() {
        return findTraceIndex();
    }
}
