// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part answers login and the member zone, from the seed data
// and the state it keeps.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shopapi.ShopApiServer.Call;
import shopapi.ShopApiServer.Json;
import shopapi.ShopApiServer.Reply;
import shopapi.ShopApiServer.Router;

/**
 * Answers of login and the member zone: LoginReturnCode for the AuthV3 steps (621-637), the
 * merge of favourites (605), VipMemberDataRoot (7000) and TraceSalePageList (802). Members are
 * the seed "members"; the stand-in keeps the codes it issued, the phones that passed a code,
 * and the passwords set by a registration or a reset. Facebook members (630-635) are known by
 * their access token: the seed "memberFacebookBindings" (token to phone), and the tokens bound to
 * a phone by a confirmed code.
 */
final class MemberApi {

    private static final String AUTH = "/WebAPI/AuthV3/";

    /** Verification codes issued, by phone. */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Phones whose code was confirmed, waiting for a password (registration or reset). */
    static final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    /** Passwords set by a registration or a reset, by phone (over the seed's). */
    static final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Facebook tokens bound to a phone by a confirmed code (over the seed's bindings). */
    static final Map<String, String> facebookPhones = new ConcurrentHashMap<>();

    private MemberApi() {
    }

    static void register(Router router, Shop shop) {
        router.add("POST", AUTH + "GetNineYiMemberRegisterStatus", call -> registerStatus(shop, call))
              .add("POST", AUTH + "CreateNineYiMemberRegisterRequest", call -> issueCode(shop, call, "API3031", "API3039"))
              .add("POST", AUTH + "ResendVerifyCode", call -> issueCode(shop, call, "API3051", "API3059"))
              .add("POST", AUTH + "ConfirmNineYiMemberVerifyCode", call -> confirmCode(call))
              .add(AUTH + "GetPhoneDialVerifyStatus", call -> code("API3041", ""))
              .add("POST", AUTH + "FinishNineYiMemberRegister", call -> setPassword(shop, call, "API3081", "API3089"))
              .add("POST", AUTH + "LoginNineYiMember", call -> login(shop, call))
              .add("POST", AUTH + "CreateNineYiMemberResetPasswordRequest", call -> resetRequest(shop, call))
              .add("POST", AUTH + "FinishNineYiMemberResetPassword", call -> setPassword(shop, call, "API3161", "API3169"))
              .add("POST", AUTH + "GetFacebookMemberRegisterStatus", call -> facebookStatus(shop, call))
              .add("POST", AUTH + "CreateFacebookMemberRegisterRequest", call -> facebookCode(shop, call))
              .add("POST", AUTH + "ConfirmFacebookMemberVerifyCode", call -> facebookConfirm(shop, call))
              .add("POST", AUTH + "ConfirmFacebookMemberPhoneDialVerify", call -> code("API3132", "尚未完成撥號驗證"))
              .add("POST", AUTH + "LoginFacebookMember", call -> facebookLogin(shop, call))
              .add("/webapi/Auth/MergeMemberFavorites", call -> Reply.json(""))
              .add("/webapi/VipMember/GetVipInfo", call -> vipInfo(shop, call))
              .add("POST", "/webapi/VipMember/GetOpenCardPresentStatus", call -> present(shop, call, "openCard"))
              .add("POST", "/webapi/VipMember/GetBirthdayPresentStatus", call -> present(shop, call, "birthday"))
              .add("/webapi/VipMember/GetVIPMemberItem", call -> memberItems(shop, call))
              .add("POST", "/webapi/VipMember/BindingShopLocationVIPMember", call -> saveMemberItems(shop, call))
              .add("/webapi/TraceSalePageList/GetDataList", call -> favourites(shop, call));
    }

    /** 621: a member with a password logs in (API3021); an unknown phone may register (API3022). */
    static Reply registerStatus(Shop shop, Call call) {
        String phone = call.param("cellPhone");
        if (phone == null || !phone.matches("09\\d{8}")) {
            return code("API3029", "手機號碼格式錯誤");
        }
        return password(shop, phone) != null ? code("API3021", "")
                : code("API3022", "此手機號碼尚未註冊，是否以 " + phone + " 註冊會員？");
    }

    /** 622 / 624: issues the seed's verification code for the phone (by SMS, in the real API). */
    static Reply issueCode(Shop shop, Call call, String ok, String failed) {
        String phone = call.param("cellPhone");
        if (phone == null || !phone.matches("09\\d{8}")) {
            return code(failed, "手機號碼格式錯誤");
        }
        codes.put(phone, shop.seed().get("memberVerifyCode").getAsString());
        return code(ok, "");
    }

    /** 625: the code issued for the phone is right (API3061) or wrong (API3062). */
    static Reply confirmCode(Call call) {
        String phone = call.param("cellPhone");
        String issued = phone == null ? null : codes.get(phone);
        if (issued == null || !issued.equals(call.param("code"))) {
            return code("API3062", "驗證碼錯誤");
        }
        codes.remove(phone);
        verified.put(phone, true);
        return code("API3061", "");
    }

    /** 628 / 637: after a confirmed code the phone gets its password and is logged in. */
    static Reply setPassword(Shop shop, Call call, String ok, String failed) {
        String phone = call.param("cellPhone");
        String password = call.param("password");
        if (phone == null || verified.remove(phone) == null || password == null || password.isEmpty()) {
            return code(failed, "請先完成手機驗證");
        }
        passwords.put(phone, password);
        addMember(shop, phone);
        return code(ok, "").withCookie("AUTH", shop.logIn(phone));
    }

    /** A phone that is no member yet becomes one (Normal card level). */
    private static void addMember(Shop shop, String phone) {
        if (shop.member(phone) == null) {
            JsonObject member = new JsonObject();
            member.addProperty("phone", phone);
            member.addProperty("name", phone);
            member.addProperty("cardLevel", "Normal");
            synchronized (shop) {
                JsonArray members = shop.seed().getAsJsonArray("members");
                member.addProperty("memberId", 1001 + members.size());
                members.add(member);
            }
        }
    }

    /** 629: the right password opens a session (API3091, AUTH cookie); a wrong one is refused. */
    static Reply login(Shop shop, Call call) {
        String phone = call.param("cellPhone");
        String password = phone == null ? null : password(shop, phone);
        if (password == null || !password.equals(call.param("password"))) {
            return code("API3092", "密碼錯誤，請重新輸入");
        }
        return code("API3091", "").withCookie("AUTH", shop.logIn(phone));
    }

    /** 636: a member's phone gets a reset code (API3151); an unknown one is refused. */
    static Reply resetRequest(Shop shop, Call call) {
        String phone = call.param("cellPhone");
        if (phone == null || password(shop, phone) == null) {
            return code("API3159", "此手機號碼尚未註冊");
        }
        codes.put(phone, shop.seed().get("memberVerifyCode").getAsString());
        return code("API3151", "");
    }

    /** The phone a Facebook token is bound to, or null. */
    private static String facebookPhone(Shop shop, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        if (facebookPhones.containsKey(token)) {
            return facebookPhones.get(token);
        }
        JsonElement phone = shop.seed().getAsJsonObject("memberFacebookBindings").get(token);
        return phone == null ? null : phone.getAsString();
    }

    /** 630: a bound token logs in (API3101); an unknown one binds a phone first (API3102). */
    static Reply facebookStatus(Shop shop, Call call) {
        String token = call.param("token");
        if (token == null || token.isEmpty()) {
            return code("API3109", "Facebook 登入失敗");
        }
        return facebookPhone(shop, token) != null ? code("API3101", "") : code("API3102", "");
    }

    /** 631: issues a verification code for binding the phone to the token. */
    static Reply facebookCode(Shop shop, Call call) {
        String phone = call.param("cellPhone");
        String token = call.param("token");
        if (token == null || token.isEmpty() || phone == null || !phone.matches("09\\d{8}")) {
            return code("API3119", "手機號碼格式錯誤");
        }
        codes.put(phone, shop.seed().get("memberVerifyCode").getAsString());
        return code("API3111", "");
    }

    /** 632: the right code binds the token to the phone (a member from then on) and logs in. */
    static Reply facebookConfirm(Shop shop, Call call) {
        String phone = call.param("cellPhone");
        String token = call.param("token");
        String issued = phone == null ? null : codes.get(phone);
        if (token == null || token.isEmpty() || issued == null || !issued.equals(call.param("code"))) {
            return code("API3122", "驗證碼錯誤");
        }
        codes.remove(phone);
        facebookPhones.put(token, phone);
        addMember(shop, phone);
        return code("API3121", "").withCookie("AUTH", shop.logIn(phone));
    }

    /** 635: a bound token opens its member's session (API3141); an unknown one is refused. */
    static Reply facebookLogin(Shop shop, Call call) {
        String phone = facebookPhone(shop, call.param("token"));
        if (phone == null) {
            return code("API3149", "此 Facebook 帳號尚未綁定手機");
        }
        return code("API3141", "").withCookie("AUTH", shop.logIn(phone));
    }

    /**
     * 7000: the logged-in member's card, level, profile and spend totals, summed from the member's
     * trades (in store, or "online"); zeros for a member with none.
     */
    static Reply vipInfo(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.error(401, "請先登入");
        }
        int location = 0;
        int mobile = 0;
        String updated = "";
        for (JsonElement element : member.has("trades") ? member.getAsJsonArray("trades") : new JsonArray()) {
            JsonObject trade = element.getAsJsonObject();
            if (trade.get("online").getAsBoolean()) {
                mobile += trade.get("amount").getAsInt();
            } else {
                location += trade.get("amount").getAsInt();
            }
            String date = trade.get("date").getAsString();
            updated = date.compareTo(updated) > 0 ? date : updated;
        }
        String level = member.has("cardLevel") ? member.get("cardLevel").getAsString() : "Normal";
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Datum", Json.obj(
                "VipShopMemberCard", member.has("card") ? member.get("card") : Json.obj("Id", 0),
                "VipMember", Json.obj("StatusTypeDef", level),
                "VipMemberInfo", member.has("profile") ? member.get("profile")
                        : Json.obj("FullName", member.get("name").getAsString(), "Gender", 0),
                "TradesInfo", Json.obj("LocationTradesSum", location, "MobileTradesSum", mobile,
                        "LastTradesDataUpdatedDateTime", updated))));
    }

    /**
     * 1803 / 1804: the logged-in member's open-card or birthday present (the seed member's
     * "presents"), Data null when there is none.
     */
    static Reply present(Shop shop, Call call, String kind) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.error(401, "請先登入");
        }
        JsonElement present = member.has("presents") ? member.getAsJsonObject("presents").get(kind) : null;
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Message", "", "Data", present));
    }

    /**
     * 7002: the member form, the seed's "memberFormItems" with the logged-in member's values (the
     * profile's, and the phone for CellPhone; a Birthday as the API's /Date(ms)/).
     */
    static Reply memberItems(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.error(401, "請先登入");
        }
        JsonObject profile = member.has("profile") ? member.getAsJsonObject("profile") : new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement element : shop.seed().getAsJsonArray("memberFormItems")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String column = item.get("ColumnName").getAsString();
            String value = "CellPhone".equals(column) ? member.get("phone").getAsString()
                    : profile.has(column) ? profile.get(column).getAsString() : null;
            if ("Birthday".equals(column) && value != null && !value.isEmpty()) {
                value = "/Date(" + java.time.LocalDate.parse(value).atStartOfDay(java.time.ZoneOffset.UTC)
                        .toInstant().toEpochMilli() + ")/";
            }
            item.addProperty("Value", value);
            items.add(item);
        }
        return Reply.json(Json.obj("ReturnCode", StartupApi.OK, "Datum",
                Json.obj("Members", items, "CityAreas", new JsonArray())));
    }

    /**
     * 7004: saves the member form into the logged-in member's profile (the phone stays); a
     * required field left empty is refused.
     */
    static Reply saveMemberItems(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.error(401, "請先登入");
        }
        JsonObject values = call.json().getAsJsonObject().getAsJsonObject("MemberData");
        JsonObject profile = new JsonObject();
        for (JsonElement element : shop.seed().getAsJsonArray("memberFormItems")) {
            JsonObject item = element.getAsJsonObject();
            String column = item.get("ColumnName").getAsString();
            String value = values != null && values.has(column) && !values.get(column).isJsonNull()
                    ? values.get(column).getAsString() : "";
            if (item.get("IsRequire").getAsBoolean() && value.isEmpty()) {
                return code("API0002", item.get("CustomName").getAsString() + "為必填");
            }
            if (!"CellPhone".equals(column)) {
                profile.addProperty(column, value);
            }
        }
        synchronized (shop) {
            JsonObject kept = member.has("profile") ? member.getAsJsonObject("profile") : new JsonObject();
            profile.entrySet().forEach(field -> kept.add(field.getKey(), field.getValue()));
            member.add("profile", kept);
        }
        return code("API0001", "");
    }

    /** 802: the logged-in member's favourite sale pages. */
    static Reply favourites(Shop shop, Call call) {
        JsonObject member = shop.member(call);
        if (member == null) {
            return Reply.error(401, "請先登入");
        }
        List<Object> data = new ArrayList<>();
        for (int id : SalePageApi.favourites(member.get("memberId").getAsString())) {
            data.add(Json.obj("SalePageId", id));
        }
        return Reply.json(Json.obj("data", data));
    }

    private static String password(Shop shop, String phone) {
        if (passwords.containsKey(phone)) {
            return passwords.get(phone);
        }
        JsonObject member = shop.member(phone);
        return member == null || !member.has("password") ? null : member.get("password").getAsString();
    }

    static Reply code(String returnCode, String message) {
        return Reply.json(Json.obj("ReturnCode", returnCode, "Message", message, "Data", null));
    }
}
