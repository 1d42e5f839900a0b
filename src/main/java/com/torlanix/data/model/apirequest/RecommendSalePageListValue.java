package com.torlanix.data.model.apirequest;

import java.util.ArrayList;

/**
 * JSON body of the official recommended sale page list request.
 */
public class RecommendSalePageListValue {
    public int shopId;
    public String orderby;
    public int startIndex;
    public int maxCount;
    /**
     * Starts null, unlike lists that are created on construction.
     */
    public ArrayList<Integer> cidList;

    public RecommendSalePageListValue() {}
}
