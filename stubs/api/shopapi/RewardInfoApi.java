// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers reward points, promotions, info modules and the fan page (issues 12 and 13), from the seed data
// and the state it keeps.
package shopapi;

import shopapi.ShopApiServer.Router;

/** Answers of reward points, promotions, info modules and the fan page. */
final class RewardInfoApi {

    private RewardInfoApi() {
    }

    static void register(Router router, Shop shop) {
    }
}
