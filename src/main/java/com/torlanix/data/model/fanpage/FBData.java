/*
 * Plain holder for one feed post, filled by Gson from JSON whose keys match the field names,
 * including snake_case ones such as status_type and object_id. It is not Parcelable, so
 * FBContainer parcels a list of posts as JSON text instead.
 */
package com.torlanix.data.model.fanpage;

/**
 * A post of the shop's Facebook fan page (Graph API feed item).
 */
public class FBData {
    public String id;
    public From from;
    public String type;
    public String status_type;
    public String message;
    public String name;
    public String link;
    public String picture;
    public String object_id;
    /**
     * Kept as the raw text from the JSON; nothing here parses it into a date.
     */
    public String created_time;

    public String getId() {
        return id;
    }

    public From getFrom() {
        return from;
    }

    public String getType() {
        return type;
    }

    public String getStatusType() {
        return status_type;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public String getObjectId() {
        return object_id;
    }

    public String getCreatedTime() {
        return created_time;
    }

    /**
     * The poster of a fan page post.
     */
    public static class From {
        public String name;

        public String getName() {
            return name;
        }
    }
}
