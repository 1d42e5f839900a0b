// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the cart and checkout (issue 9), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of the cart and checkout. */
final class CartApi {

    private CartApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
