// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers stores, locations, beacons, notices, events, settings and referrers (issues 14 and 15), from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/** Answers of stores, locations, beacons, notices, events, settings and referrers. */
final class StoreNoticeApi {

    private StoreNoticeApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("GET", "/o2o/api/location/list/", call -> nearbyStores(shop, call))
              .add("GET", "/o2o/api/lbs/list/", call -> geofences(shop, call));
    }

    /**
     * 1301, PhpLocationList: the seed stores within storeNearbyRadiusKm of lat/lon, nearest first
     * (store_sort: the server sorted them).
     */
    static Reply nearbyStores(Shop shop, Call call) {
        double lat = Double.parseDouble(call.param("lat"));
        double lon = Double.parseDouble(call.param("lon"));
        double radius = shop.seed().get("storeNearbyRadiusKm").getAsDouble();
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement store : shop.seed().getAsJsonArray("storeLocations")) {
            if (distanceKm(store.getAsJsonObject(), lat, lon) <= radius) {
                near.add(store.getAsJsonObject());
            }
        }
        near.sort(Comparator.comparingDouble(store -> distanceKm(store, lat, lon)));
        List<Object> feed = new ArrayList<>();
        for (JsonObject store : near) {
            feed.add(Json.obj("location", location(store), "content", Json.obj(
                    "id", store.get("content_id").getAsInt(), "title", store.get("title").getAsString(),
                    "uuid", "", "introduction", store.get("introduction").getAsString())));
        }
        return Reply.json(Json.obj("feed", feed, "store_sort", true));
    }

    /** 1302, PhpLbsList: the geofence campaigns with their stores' locations. */
    static Reply geofences(Shop shop, Call call) {
        List<Object> feed = new ArrayList<>();
        for (JsonElement element : shop.seed().getAsJsonArray("storeGeofences")) {
            JsonObject lbs = element.getAsJsonObject().deepCopy();
            JsonArray locations = new JsonArray();
            for (JsonElement id : lbs.remove("locations").getAsJsonArray()) {
                locations.add(ShopApiServer.Reply.GSON.toJsonTree(location(store(shop, id.getAsInt()))));
            }
            lbs.add("location", locations);
            feed.add(Json.obj("lbs", lbs));
        }
        return Reply.json(Json.obj("feed", feed));
    }

    static JsonObject store(Shop shop, int id) {
        for (JsonElement store : shop.seed().getAsJsonArray("storeLocations")) {
            if (store.getAsJsonObject().get("id").getAsInt() == id) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }

    /** PhpLocationElement of a seed store. */
    static Map<String, Object> location(JsonObject store) {
        Map<String, Object> location = Json.obj();
        for (String name : new String[] {"id", "name", "city_name", "address", "tel_prepend", "tel", "mobile",
                "normal_time", "weekend_time", "operation_time", "remark", "latitude", "longitude", "gallery",
                "credit_card", "wifi", "parking"}) {
            location.put(name, store.get(name));
        }
        return location;
    }

    /** Great-circle distance from lat/lon to a store, in km. */
    static double distanceKm(JsonObject store, double lat, double lon) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(store.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(store.get("longitude").getAsDouble() - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
