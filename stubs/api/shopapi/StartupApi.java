// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers the app's start sequence (WelcomePageActivity): 709 web API
// status, 710 CDN domain, 700 device registration, 704 push token, 9000000 free trial.
package shopapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of the shapes AppNotificationData, CDNDomainData, ReturnCode and FreeTrialExpired
 * (com.torlanix.data.model), from the seed and the registered devices.
 */
final class StartupApi {

    /** The .NET API's success code; anything else makes the welcome page show Message. */
    static final String OK = "API0001";
    static final String FAILED = "API0002";

    private StartupApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("GET", "/webapi/APPNotification/checkwebapistatus", call -> webApiStatus(shop))
              .add("GET", "/webapi/APPNotification/GetWebAPICDNDomain", call -> cdnDomain(shop))
              .add("POST", "/webapi/APPNotification/APPRegister", call -> registerDevice(shop, call))
              .add("POST", "/webapi/APPNotification/UpdateToken", call -> updateToken(shop, call))
              .add("GET", "/webapi/FreeTrial/GetShopExpire", call -> shopExpire(shop, call));
    }

    /** 709, AppNotificationData: "online", or "offline" with the shop's message. */
    static Reply webApiStatus(Shop shop) {
        boolean online = shop.online();
        return Reply.json(Json.obj(
                "Status", online ? "online" : "offline",
                "OfflineMessage", online ? "" : shop.offlineMessage()));
    }

    /** 710, CDNDomainData. */
    static Reply cdnDomain(Shop shop) {
        return Reply.json(Json.obj("CDNDomain", shop.cdnDomain()));
    }

    /**
     * 700: form fields timestamp, ciphertext, signature (RequestSigner.buildCipherData of a
     * NotifyRegister: ShopID, UDID, platformID, token). Checks the signature, decrypts, stores the
     * device, answers ReturnCode with the GUID in Data and the uAUTH cookie value. The timestamp
     * is signed but not held to a window: Robolectric's clock is not the wall clock.
     */
    static Reply registerDevice(Shop shop, Call call) throws Exception {
        String timestamp = call.param("timestamp");
        String ciphertext = call.param("ciphertext");
        if (timestamp == null || !timestamp.matches("\\d+")
                || !AppCrypto.verify(timestamp, ciphertext, call.param("signature"))) {
            return returnCode(FAILED, "Invalid signature", null, null);
        }
        JsonObject register;
        try {
            register = JsonParser.parseString(AppCrypto.decrypt(ciphertext)).getAsJsonObject();
        } catch (Exception e) {
            return returnCode(FAILED, "Invalid ciphertext", null, null);
        }
        if (!register.has("ShopID") || register.get("ShopID").getAsInt() != shop.shopId()) {
            return returnCode(FAILED, "Unknown shop", null, null);
        }
        String udid = string(register, "UDID");
        if (udid == null || udid.isEmpty()) {
            return returnCode(FAILED, "UDID is required", null, null);
        }
        Shop.Device device = shop.registerDevice(udid, string(register, "platformID"),
                string(register, "token"));
        return returnCode(OK, "", device.guid, device.uAuth);
    }

    /** 704: form fields GUID and token; stores the token for that registered device. */
    static Reply updateToken(Shop shop, Call call) {
        String guid = call.param("GUID");
        Shop.Device device = guid == null ? null : shop.devices.get(guid);
        if (device == null) {
            return returnCode(FAILED, "Device not registered", null, null);
        }
        device.token = call.param("token");
        return returnCode(OK, "", device.guid, null);
    }

    /** 9000000, FreeTrialExpired: a licence check; this stand-in always answers expired. */
    static Reply shopExpire(Shop shop, Call call) {
        return Reply.json(Json.obj("Expired", true));
    }

    static Reply returnCode(String code, String message, String data, String uAuth) {
        return Reply.json(Json.obj("ReturnCode", code, "Message", message, "Data", data, "uAUTH", uAuth));
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
