// Stand-in for the shop's API server, which can't be had; written for this project's tests:
// what the stores and notices part (StoreNoticeApi) keeps, read by the tests.
package shopapi;

import java.util.Map;

/** The state StoreNoticeApi keeps, for tests to check what the app sent. */
public final class StoreNoticeApiAccess {

    private StoreNoticeApiAccess() {
    }

    /** A device's push switch of this type, or null when the device has set none. */
    public static Boolean pushSwitch(String guid, String type) {
        Map<String, Boolean> switches = StoreNoticeApi.PUSH_PROFILES.get(guid);
        return switches == null ? null : switches.get(type);
    }

    /** Sets a device's push switch of this type, as the device's earlier settings would have. */
    public static void setPushSwitch(String guid, String type, boolean on) {
        StoreNoticeApi.pushSwitches(ShopApiServer.shop(), guid).put(type, on);
    }

    /** The store id a device registered as its referrer, or null. */
    public static Integer referrerStore(String guid) {
        int[] referrer = StoreNoticeApi.REFERRERS.get(guid);
        return referrer == null ? null : referrer[0];
    }
}
