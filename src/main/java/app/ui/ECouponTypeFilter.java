/*
 * Static checks that sort a coupon type string by case-insensitive name. Fixed types are drawout,
 * opencard and birthday. Special types are the fixed ones plus firstdownload and code. Custom
 * types are everything outside the special set.
 */
package app.ui;

public final class ECouponTypeFilter {
    public ECouponTypeFilter() {}

    public ECouponTypeFilter parentFilter;

    public static boolean isFixedType(String TypeDef) {
        return TypeDef.toLowerCase().equals("drawout") || TypeDef.toLowerCase().equals("opencard") || TypeDef.toLowerCase().equals("birthday");
    }

    public static boolean isSpecialType(final String TypeDef) {
        return TypeDef.toLowerCase().equals("drawout") || TypeDef.toLowerCase().equals("opencard") ||
                TypeDef.toLowerCase().equals("birthday") || TypeDef.toLowerCase().equals("firstdownload") ||
                TypeDef.toLowerCase().equals("code");
    }
    /**
     * This gives the same answer as !isSpecialType, and a null TypeDef throws NullPointerException
     * here just as in the static checks.
     */
    public final boolean isCustomType(final String TypeDef) {
        return !isFixedType(TypeDef) && !TypeDef.toLowerCase().equals("code") && !TypeDef.toLowerCase().equals("firstdownload");
    }
}
