/*
 * Commons Collections predicate that accepts a layout template entry only when its Code is
 * MobileHome_SpRcmdCatOfficial.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

/**
 * 解析推薦分類
 */
final class RecommendCatPredicate implements Predicate {
    private HomeFragment source;
    RecommendCatPredicate(HomeFragment source) {
        this.source = source;
    }

    @Override
    public boolean evaluate(Object obj) {
        // With no regex metacharacters in the pattern, matches is a whole-string equality check.
        return ((LayoutTemplateCodeAndData) obj).Code.matches("MobileHome_SpRcmdCatOfficial");
    }
}
