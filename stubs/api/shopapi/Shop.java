// Stand-in for the shop's API server, which can't be had; written for this project's tests and
// start command. This part holds the shop's seed data (stubs/api/seed/*.json) and the state the
// stand-in keeps in memory while it runs.
package shopapi;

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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
}
