package com.torlanix.event.newsidebarevent;

/**
 * Posted when an info module item is tapped; carries the item's type and id.
 */
public class InfoModuleDetailEvent {
    private String mType;
    private int mId;

    public InfoModuleDetailEvent(String type, int id) {
        // Type and id pass unchecked; the id is whatever the tapped item carried.
        mType = type;
        mId = id;
    }

    public String getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }
}
