/*
 * Accepts NotifyProfile objects whose type equals the name of NotifySettingType.TradesOrder.
 */
package app.ui;

import com.torlanix.data.model.notify.NotifyProfile;

import org.apache.commons.collections.Predicate;

final class TradesOrderPredicate implements Predicate {
    private BackPressActivity activity;

    TradesOrderPredicate(BackPressActivity activity){
        this.activity = activity;
    }
    @Override
    public final boolean evaluate(Object object) {
        // Any other object type throws ClassCastException, and a null type throws
        // NullPointerException.
        return ((NotifyProfile)object).type.equals(NotifySettingType.TradesOrder.name());
    }
}
