package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * Response of the PHP store location list.
 */
public class PhpLocationList {
    public ArrayList<PhpLocationItem> feed;
    /**
     * A plain flag of the response that stays false when not set.
     */
    public boolean store_sort;
}
