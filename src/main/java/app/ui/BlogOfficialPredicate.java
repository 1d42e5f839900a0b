/*
 * Commons Collections predicate that accepts a layout template entry only when its Code is exactly
 * MobileHome_SpBlogOfficial.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

/**
 * 新增取得 BLOG 官方文章的 Predicate
 */
final class BlogOfficialPredicate implements Predicate {
    private HomeFragment source;
    BlogOfficialPredicate(HomeFragment source) {
        this.source = source;
    }

    @Override
    public boolean evaluate(Object obj) {
        // The pattern holds no regex metacharacters, so matches acts as a whole-string equality
        // test.
        return ((LayoutTemplateCodeAndData) obj).Code.matches("MobileHome_SpBlogOfficial");
    }
}
