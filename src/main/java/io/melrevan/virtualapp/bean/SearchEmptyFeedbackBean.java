/*
 * Holds one int, searchType, fixed at construction with no setter; no range is checked, so any int
 * is kept as given.
 */
package io.melrevan.virtualapp.bean;

public class SearchEmptyFeedbackBean {

    private final int searchType;

    public SearchEmptyFeedbackBean(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchType() {
        return searchType;
    }
}
