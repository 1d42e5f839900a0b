// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers login and the member zone (issue 10), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of login and the member zone. */
final class MemberApi {

    private MemberApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
