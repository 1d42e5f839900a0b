package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * Response of the PHP info module list and detail requests.
 */
public class PhpInfomoduleList {
    /**
     * Starts null, and nothing in this class creates an empty list.
     */
    public ArrayList<PhpInfomoduleItem> feed;
}
