// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part holds the shop's seed data (stubs/api/seed/*.json) and the state the
// stand-in keeps in memory while it runs, and reads the shop's one list of sale pages and of
// promotions for every API area.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import shopapi.ShopApiServer.Json;

/**
 * The seed data and the live state. Handlers read the seed through the accessors (a test may
 * change the seed object in place, e.g. {@code seed().addProperty("online", false)}) and keep what
 * the app sends in the state maps. Synchronize on this object to change state.
 */
public final class Shop {

    /** One registered device (the 700 registration and the 704 token update). */
    public static final class Device {
        public final String guid;
        public final String udid;
        public final String platform;
        /** The uAUTH cookie value handed out with the registration. */
        public final String uAuth;
        public volatile String token;

        Device(String guid, String udid, String platform, String uAuth, String token) {
            this.guid = guid;
            this.udid = udid;
            this.platform = platform;
            this.uAuth = uAuth;
            this.token = token;
        }
    }

    private final JsonObject seed;

    /** Devices by GUID. */
    public final Map<String, Device> devices = new ConcurrentHashMap<>();

    /** Logged-in sessions: the AUTH cookie value handed out at login, to the member's phone. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    Shop(JsonObject seed) {
        this.seed = seed;
    }

    /**
     * Reads the seed: every .json file of the folder (stubs/api/seed: one file per API area), their
     * top-level members merged into one object.
     */
    static Shop load(String folder) throws IOException {
        JsonObject seed = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(folder), "*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(member -> seed.add(member.getKey(), member.getValue()));
                }
            }
        }
        return new Shop(seed);
    }

    /** The seed as loaded (mutable). */
    public JsonObject seed() {
        return seed;
    }

    public int shopId() {
        return seed.get("shopId").getAsInt();
    }

    public boolean online() {
        return seed.get("online").getAsBoolean();
    }

    public String offlineMessage() {
        return seed.get("offlineMessage").getAsString();
    }

    public String cdnDomain() {
        return seed.get("cdnDomain").getAsString();
    }

    /**
     * Registers the device by UDID: a device already known keeps its GUID and uAUTH and gets the
     * new token; a new one gets a fresh GUID and uAUTH.
     */
    public synchronized Device registerDevice(String udid, String platform, String token) {
        for (Device device : devices.values()) {
            if (device.udid.equals(udid)) {
                device.token = token;
                return device;
            }
        }
        Device device = new Device(UUID.randomUUID().toString(), udid, platform,
                UUID.randomUUID().toString().replace("-", "").toUpperCase(), token);
        devices.put(device.guid, device);
        return device;
    }

    /** The seed member (seed "members") with this cell phone, or null. */
    public JsonObject member(String phone) {
        for (JsonElement member : seed.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member logged in on this call (its AUTH cookie), or null. */
    public JsonObject member(ShopApiServer.Call call) {
        String phone = sessions.get(String.valueOf(call.cookie("AUTH")));
        return phone == null ? null : member(phone);
    }

    /** Opens a session for the member: the new AUTH cookie value. */
    public String logIn(String phone) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        sessions.put(auth, phone);
        return auth;
    }

    // ---------------------------------------------------------------- sale pages and promotions

    /**
     * The shop's sale pages (seed "salePages"), each given in place the fields of
     * "salePageDefaults" it leaves out, so that a page a test adds has them too. Every area reads
     * these objects: a SKU's Stock changed here is the stock the sale page and the cart show.
     */
    public synchronized List<JsonObject> salePages() {
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("salePages")) {
            JsonObject page = element.getAsJsonObject();
            seed.getAsJsonObject("salePageDefaults").entrySet().stream().filter(field -> !page.has(field.getKey()))
                    .forEach(field -> page.add(field.getKey(), field.getValue().deepCopy()));
            pages.add(page);
        }
        return pages;
    }

    /** The sale page with this id, or null. */
    public JsonObject salePage(int id) {
        return salePages().stream().filter(page -> page.get("Id").getAsInt() == id).findFirst().orElse(null);
    }

    /** The sale pages of these shop categories and their sub-categories. */
    public List<JsonObject> salePagesIn(JsonArray categoryIds) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement id : categoryIds) {
            JsonObject category = category(seed.getAsJsonArray("catalogCategories"), id.getAsInt());
            if (category != null) {
                collectIds(category, ids);
            }
        }
        return salePages().stream().filter(page -> ids.contains(page.get("ShopCategoryId").getAsInt()))
                .collect(Collectors.toList());
    }

    /** A sale page as lists show it (SalePageShort). */
    static Map<String, Object> listed(JsonObject page) {
        return Json.obj("SalePageId", page.get("Id").getAsInt(), "Title", page.get("Title").getAsString(),
                "PicUrl", picture(page), "Price", page.get("Price").getAsDouble());
    }

    /** The first picture of a sale page (null without one). */
    static String picture(JsonObject page) {
        JsonArray images = page.getAsJsonArray("ImageList");
        return images == null || images.size() == 0 ? null : images.get(0).getAsJsonObject().get("PicUrl").getAsString();
    }

    /** The units left of a sale page: its SKUs' stock. */
    static int stock(JsonObject page) {
        int stock = 0;
        for (JsonElement sku : page.getAsJsonArray("SKUs")) {
            stock += sku.getAsJsonObject().get("Stock").getAsInt();
        }
        return stock;
    }

    /** The milliseconds of a date in the /Date(ms)/ form. */
    static long millis(JsonElement date) {
        return Long.parseLong(date.getAsString().replaceAll("\\D", ""));
    }

    /** The shop's promotions (seed "promotions"). */
    public List<JsonObject> promotions() {
        List<JsonObject> promotions = new ArrayList<>();
        seed.getAsJsonArray("promotions").forEach(promotion -> promotions.add(promotion.getAsJsonObject()));
        return promotions;
    }

    /** The promotion with this id, or null. */
    public JsonObject promotion(int id) {
        return promotions().stream().filter(promotion -> promotion.get("Id").getAsInt() == id).findFirst().orElse(null);
    }

    /**
     * A promotion as the app reads it (Promotion): the seed's, with its period as text too
     * (StartTimeText, EndTimeText, yyyy/MM/dd in the shop's time) and each free gift's picture and
     * stock from its sale page.
     */
    public JsonObject shown(JsonObject promotion) {
        JsonObject shown = promotion.deepCopy();
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
        shown.addProperty("StartTimeText", day.format(new Date(millis(promotion.get("StartTime")))));
        shown.addProperty("EndTimeText", day.format(new Date(millis(promotion.get("EndTime")))));
        for (JsonElement element : shown.getAsJsonArray("FreeGifts")) {
            JsonObject gift = element.getAsJsonObject();
            JsonObject page = salePage(gift.get("SalePageId").getAsInt());
            gift.addProperty("PicUrl", picture(page));
            gift.addProperty("IsSoldOut", stock(page) == 0);
        }
        return shown;
    }

    /** The promotions (as shown) whose categories hold any of these sale pages. */
    public JsonArray promotionsOf(Collection<JsonObject> pages) {
        JsonArray found = new JsonArray();
        promotions().stream().filter(promotion -> salePagesIn(promotion.getAsJsonArray("PromotionTargetList")).stream()
                .anyMatch(pages::contains)).forEach(promotion -> found.add(shown(promotion)));
        return found;
    }

    /** The category with this id in the tree (seed "catalogCategories"), or null. */
    static JsonObject category(JsonArray categories, int id) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            JsonObject found = category.get("id").getAsInt() == id ? category
                    : category(category.getAsJsonArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void collectIds(JsonObject category, Set<Integer> ids) {
        ids.add(category.get("id").getAsInt());
        category.getAsJsonArray("children").forEach(child -> collectIds(child.getAsJsonObject(), ids));
    }
}
