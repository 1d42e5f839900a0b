// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the main screen and side bar (issue 6: shop introduction, side bar badges and counts, announcements), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of the main screen and side bar. */
final class MainScreenApi {

    private MainScreenApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
