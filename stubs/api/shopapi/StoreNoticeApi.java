// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers stores, locations, geofences, notices, events, settings and referrers, from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/** Answers of stores, locations, geofences, notices, events, settings and referrers. */
final class StoreNoticeApi {

    private StoreNoticeApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("GET", "/o2o/api/location/list/", call -> nearbyStores(shop, call))
              .add("GET", "/o2o/api/lbs/list/", call -> geofences(shop, call))
              .add("GET", "/webapi/Activity/GetActivityList", call -> activities(shop, call))
              .add("GET", "/webapi/Activity/GetActivityDetail/", call -> activity(shop, call))
              .add("POST", "/webapi/notificationcenter/getfrontendList/", call -> notices(shop, call))
              .add("POST", "/webapi/notificationcenter/getfrontendCount/", call -> Reply.json(
                      shop.seed().getAsJsonArray("storeNotices").size()))
              .add("POST", "/webapi/APPNotification/GetAllAppPhshProfileDataV2/", call -> pushProfile(shop, call))
              .add("POST", "/webapi/APPNotification/SetAPPPushProfileDataV2/", call -> setPushProfile(shop, call))
              .add("GET", "/webapi/AppReferee/GetAppRefereeProfile/", call -> refereeSetting(shop, call))
              .add("GET", "/webapi/AppReferee/GetLocationList/", call -> refereeStores(shop))
              .add("GET", "/webapi/AppReferee/GetLocationEmployeeList/", call -> refereeEmployees(shop, call))
              .add("GET", "/webapi/AppReferee/InsertAppReferee/", call -> insertReferee(shop, call));
    }

    /** Push switches by device GUID (type to on/off); a device not yet set has every type on. */
    static final Map<String, Map<String, Boolean>> PUSH_PROFILES = new ConcurrentHashMap<>();

    /** The push switches of a device (GUID), every seed type on until set. */
    static synchronized Map<String, Boolean> pushSwitches(Shop shop, String guid) {
        return PUSH_PROFILES.computeIfAbsent(guid, g -> {
            Map<String, Boolean> switches = new LinkedHashMap<>();
            shop.seed().getAsJsonArray("storePushProfileTypes").forEach(type -> switches.put(type.getAsString(), true));
            return switches;
        });
    }

    /** 705, NotifyProfileReturnCode: the device's push switches. */
    static Reply pushProfile(Shop shop, Call call) {
        String guid = call.param("GUID");
        if (guid == null || !shop.devices.containsKey(guid)) {
            return StartupApi.returnCode(StartupApi.FAILED, "Device not registered", null, null);
        }
        List<Object> list = new ArrayList<>();
        pushSwitches(shop, guid).forEach((type, on) -> list.add(Json.obj("type", type, "switchValue", on)));
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Data", Json.obj("APPPushProfileList", list)));
    }

    /** 703: JSON appPushProfileDataEntites; the device is the one of the uAUTH cookie. */
    static Reply setPushProfile(Shop shop, Call call) {
        Shop.Device device = null;
        for (Shop.Device each : shop.devices.values()) {
            if (each.uAuth.equals(call.cookie("uAUTH"))) {
                device = each;
            }
        }
        if (device == null) {
            return StartupApi.returnCode(StartupApi.FAILED, "Device not registered", null, null);
        }
        Map<String, Boolean> switches = pushSwitches(shop, device.guid);
        for (JsonElement entry : call.json().getAsJsonObject().getAsJsonArray("appPushProfileDataEntites")) {
            JsonObject profile = entry.getAsJsonObject();
            switches.put(profile.get("type").getAsString(), profile.get("switchValue").getAsBoolean());
        }
        return StartupApi.returnCode(StartupApi.OK, "", device.guid, null);
    }

    /** 706, a list of NotifyMessage: the seed notices from startIndex, at most maxCount. */
    static Reply notices(Shop shop, Call call) {
        JsonArray all = shop.seed().getAsJsonArray("storeNotices");
        int start = Integer.parseInt(call.param("startIndex"));
        int max = Integer.parseInt(call.param("maxCount"));
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + max; i++) {
            page.add(all.get(i));
        }
        return Reply.json(page);
    }

    /** The referrer each device registered (GUID to store id and employee id, 0 for none). */
    static final Map<String, int[]> REFERRERS = new ConcurrentHashMap<>();

    /** 9001, RefereeLocationList: every seed store. */
    static Reply refereeStores(Shop shop) {
        List<Object> list = new ArrayList<>();
        for (JsonElement element : shop.seed().getAsJsonArray("storeLocations")) {
            JsonObject store = element.getAsJsonObject();
            list.add(Json.obj("Id", store.get("id"), "Name", store.get("name"),
                    "Latitude", store.get("latitude"), "Longitude", store.get("longitude")));
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Data", list));
    }

    /** 9002, RefereeEmployeeList: the seed employees of locationId. */
    static Reply refereeEmployees(Shop shop, Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonElement element : shop.seed().getAsJsonArray("storeEmployees")) {
            JsonObject employee = element.getAsJsonObject();
            if (employee.get("locationId").getAsString().equals(call.param("locationId"))) {
                list.add(Json.obj("Id", employee.get("Id"), "FullName", employee.get("FullName")));
            }
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Data", list));
    }

    /** 9003, RefereeInsert: keeps the device's referrer (store, employee) once; answers their names. */
    static Reply insertReferee(Shop shop, Call call) {
        String guid = call.param("guid");
        JsonObject store = store(shop, Integer.parseInt(call.param("locationId")));
        if (guid == null || !shop.devices.containsKey(guid) || store == null) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "Message", "推薦人資料錯誤", "Data", null));
        }
        int employeeId = call.param("empId") == null ? 0 : Integer.parseInt(call.param("empId"));
        String employeeName = null;
        for (JsonElement element : shop.seed().getAsJsonArray("storeEmployees")) {
            if (element.getAsJsonObject().get("Id").getAsInt() == employeeId) {
                employeeName = element.getAsJsonObject().get("FullName").getAsString();
            }
        }
        if (REFERRERS.putIfAbsent(guid, new int[] {store.get("id").getAsInt(), employeeId}) != null) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "Message", "已設定過推薦人", "Data", null));
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Message", "",
                "Data", Json.obj("LocationName", store.get("name"), "Name", employeeName)));
    }

    /** 9000, LocationRefereeSetting of the shop: the seed's referrer setting. */
    static Reply refereeSetting(Shop shop, Call call) {
        if (!String.valueOf(shop.shopId()).equals(call.param("shopid"))) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED));
        }
        JsonObject setting = shop.seed().getAsJsonObject("storeRefereeSetting").deepCopy();
        setting.addProperty("ReturnCode", StartupApi.OK);
        return Reply.json(setting);
    }

    /** 2100, ActivityList: the seed events' ids and names (the side bar's events group). */
    static Reply activities(Shop shop, Call call) {
        if (!String.valueOf(shop.shopId()).equals(call.param("shopId"))) {
            return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "ActivityListData", new JsonArray()));
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement event : shop.seed().getAsJsonArray("storeActivities")) {
            list.add(Json.obj("ActivityId", event.getAsJsonObject().get("ActivityId"),
                    "ActivityName", event.getAsJsonObject().get("ActivityName")));
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "ActivityListData", list));
    }

    /** 2101, ActivityDetail of the event whose id ends the path. */
    static Reply activity(Shop shop, Call call) {
        String id = call.rest("/webapi/Activity/GetActivityDetail");
        for (JsonElement event : shop.seed().getAsJsonArray("storeActivities")) {
            if (event.getAsJsonObject().get("ActivityId").getAsString().equals(id)) {
                return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "ActivityDataDetail", event));
            }
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.FAILED, "ActivityDataDetail", null));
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
