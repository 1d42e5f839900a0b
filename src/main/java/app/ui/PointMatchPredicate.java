/*
 * Commons Collections predicate that keeps a RewardPointGiftList only when its getPoint equals the
 * point given at construction.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import org.apache.commons.collections.Predicate;

/**
 * Keeps the gifts that cost exactly the given number of points.
 */
final class PointMatchPredicate implements Predicate {
    private RewardPointGridFragment fragment;
    private int point;

    PointMatchPredicate(RewardPointGridFragment fragment, int point) {
        this.fragment = fragment;
        this.point = point;
    }

    @Override
    public final boolean evaluate(Object object) {
        // Exact match: with point 500, gifts of 499 or 501 are rejected; any other object type
        // fails the cast.
        return ((RewardPointGiftList) object).getPoint() == this.point;
    }
}
