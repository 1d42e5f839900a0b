/*
 * Answers each module check by reaching a static map through reflection and testing whether it
 * contains the module's key. The lookup is repeated on every call with nothing cached, and any
 * reflection failure is rethrown as an IllegalStateException.
 */
package app.ui;

import java.util.Map;

/**
 * Which optional modules the shop has: the keys of the generated feature map o.ˉ.ˎ.
 */
public final class ShopModules {

    private ShopModules() {
    }

    private static boolean has(String key) {
        try {
            // The field is static, hence get(null); only the presence of the key matters, never
            // the value mapped to it.
            return ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isECouponEnabled() {
        return has("ECoupon");
    }

    public static boolean isReferrerEnabled() {
        return has("Referee");
    }

    public static boolean isLocationMemberEnabled() {
        return has("LocationMember");
    }

    public static boolean isMemberModuleEnabled() {
        return has("MemberModule");
    }
}
