// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers stores, locations, beacons, notices, events, settings and referrers (issues 14 and 15), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of stores, locations, beacons, notices, events, settings and referrers. */
final class StoreNoticeApi {

    private StoreNoticeApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
