package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * Response of the PHP coupon list and detail requests.
 */
public class PhpCouponList {
    /**
     * Starts null, and nothing here creates an empty list.
     */
    public ArrayList<PhpCouponItem> feed;
}
