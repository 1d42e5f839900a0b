/*
 * Fixed lookup from content type keys to display labels, all put in the constructor; since it is a
 * plain HashMap, callers can still add or replace entries.
 */
package app.ui;

import java.util.HashMap;

public final class TypeNameMap extends HashMap<String, String> {

    public TypeNameMap() {
        this.put("Article", "MODEL\u63a8\u85a6");
        this.put("Video", "Videos");
        this.put("Album", "Album");
        this.put("FacebookPage", "ExampleFanPage");
        this.put("Referee", "X");
        this.put("ECoupon", "X");
        this.put("MemberModule", "X");
        this.put("OfficialShopUrl", "shop.example");
        this.put("LBS", "");
    }
}
