package com.torlanix.event;

import java.util.HashMap;

/**
 * Posted when a category of the side bar tree is picked; the map holds the chosen category id.
 */
public class CategoryTreeEvent {
    private HashMap<String, Integer> mMap;

    public CategoryTreeEvent(HashMap<String, Integer> map) {
        // The map is kept, not copied, so later changes by the poster show in getMap.
        mMap = map;
    }

    public HashMap<String, Integer> getMap() {
        return mMap;
    }
}
