// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers sale pages (issue 8: sale page data, SKUs, prices and stock, favourites), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of sale pages. */
final class SalePageApi {

    private SalePageApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
