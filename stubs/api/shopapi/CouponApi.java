// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers coupons and e-coupons (issue 11), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of coupons and e-coupons. */
final class CouponApi {

    private CouponApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
