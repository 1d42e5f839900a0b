package o;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The class the app reads by reflection as {@code o.\u02c9} (its name and fields are U+02C9 and
 * the like, written here as \\u escapes). The shop's real class was generated and is not in the
 * tree; this one is written for this project.
 *
 * <p>The three byte arrays are TEST CREDENTIALS for the API stand-in (stubs/api), not the shop's:
 * the stand-in reads the same fields to decrypt and check what the app signs (RequestSigner).
 * MainApplication passes them, in this order, to ServerCredentials:
 * {@code \u02ca} the AES key (its first 16 bytes are also the IV), {@code \u141d} the HMAC-SHA512
 * key, {@code \u02cf} the secret put between the nonce and the data before signing.
 *
 * <p>The rest is the shop's feature setup:
 * {@code \u02ce} the enabled modules (key = module, value = its display name; readers test keys
 * with containsKey and show the values of Article, Album and Video as titles; OfficialShopUrl is a
 * host name that share links put after "http://"),
 * {@code \u02cb} the main screen's tabs in order (key = HomeModuleHolder.ModuleType name, value =
 * the tab title), {@code \u02bb} the side bar's sections in order (ShowcaseType names).
 */
public final class \u02c9 {

    /** AES-256 key; its first 16 bytes are the CBC IV. Test value. */
    public static final byte[] \u02ca =
            "stand-in AES key, tests only 001".getBytes(StandardCharsets.US_ASCII);

    /** HMAC-SHA512 key. Test value. */
    public static final byte[] \u141d =
            "stand-in HMAC-SHA512 key for the shop app's tests only; not real".getBytes(StandardCharsets.US_ASCII);

    /** Secret mixed into each signature (read as UTF-8). Test value. */
    public static final byte[] \u02cf =
            "stand-in-secret-1952".getBytes(StandardCharsets.UTF_8);

    /** Enabled modules and their display names. */
    public static final Map<String, String> \u02ce = new LinkedHashMap<>();

    /** Main screen tabs in order: ModuleType name to tab title. */
    public static final Map<String, String> \u02cb = new LinkedHashMap<>();

    /** Side bar sections in order (ShowcaseType names). */
    public static final ArrayList<String> \u02bb =
            new ArrayList<>(Arrays.asList("Category", "InfoModule", "RetailStore"));

    static {
        // Insertion order is kept. Readers test keys with containsKey, so a module counts as
        // enabled only when its key is put here.
        \u02ce.put("Article", "\u6587\u7ae0");                    // 文章
        \u02ce.put("Album", "\u76f8\u7c3f");                      // 相簿
        \u02ce.put("Video", "\u5f71\u7247");                      // 影片
        \u02ce.put("FacebookPage", "\u7c89\u7d72\u5718");         // 粉絲團
        \u02ce.put("LBS", "\u9580\u5e02\u512a\u60e0");            // 門市優惠
        \u02ce.put("ECoupon", "\u96fb\u5b50\u512a\u60e0\u5238");  // 電子優惠券
        \u02ce.put("LocationMember", "\u9580\u5e02\u6703\u54e1"); // 門市會員
        \u02ce.put("LocationWizard", "\u9580\u5e02\u5c0e\u89bd"); // 門市導覽
        \u02ce.put("MemberModule", "\u6703\u54e1\u5c08\u5340");   // 會員專區
        \u02ce.put("Referee", "\u63a8\u85a6\u4eba");              // 推薦人
        \u02ce.put("SmartWifi", "Smart WiFi");
        \u02ce.put("OfficialShopUrl", "tw.shop.example");

        // Tabs show in this insertion order. Each key must be a HomeModuleHolder.ModuleType name.
        \u02cb.put("Home", "\u9996\u9801");                       // 首頁
        \u02cb.put("SalePageList", "\u5168\u90e8\u5546\u54c1");   // 全部商品
        \u02cb.put("HotSaleRanking", "\u71b1\u92b7\u6392\u884c"); // 熱銷排行
        \u02cb.put("InfoModule", "\u4e3b\u984c\u63a8\u85a6");     // 主題推薦
        \u02cb.put("FacebookPage", "\u7c89\u7d72\u5718");         // 粉絲團
        \u02cb.put("Location", "\u9580\u5e02\u8cc7\u8a0a");       // 門市資訊
    }

    /**
     * Only static data is held, and the private constructor keeps the class from being made.
     */
    private \u02c9() {
    }
}
