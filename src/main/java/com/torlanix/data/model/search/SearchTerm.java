package com.torlanix.data.model.search;

/**
 * Search term suggested for a keyword.
 */
public class SearchTerm {
    public String Term;

    public SearchTerm() {}

    /**
     * The suggestion list shows a term through toString.
     */
    @Override
    public String toString() {
        // Term is returned as it is, which is null when it was never set.
        return this.Term;
    }
}
