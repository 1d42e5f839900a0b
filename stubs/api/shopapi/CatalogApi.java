// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the catalogue (issue 7: categories, home layout templates, sale page lists, search, ranking), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of the catalogue. */
final class CatalogApi {

    private CatalogApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
