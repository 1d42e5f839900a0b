/*
 * Commons Collections predicate that matches a RewardPointGiftList whose point value equals the
 * given one. Any other object type makes evaluate throw ClassCastException.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import org.apache.commons.collections.Predicate;

final class PointPredicate
        implements Predicate
{
    private RewardPointGridFragment owner;
    private int point;

    PointPredicate(RewardPointGridFragment paramRewardPointFragment21, int paramInt1)
    {
        owner = paramRewardPointFragment21;
        point = paramInt1;
    }

    @Override
    public final boolean evaluate(Object paramObject)
    {
        return ((RewardPointGiftList)paramObject).getPoint() == point;
    }
}
