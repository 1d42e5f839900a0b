package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * Response of the PHP LBS (geofence) list.
 */
public class PhpLbsList {
    /**
     * Starts null, and nothing in this class fills it with an empty list.
     */
    public ArrayList<PhpLbsItem> feed;
}
