/*
 * Carries one search string, set at construction, with no setter.
 */
package com.appx.core.model;

public class SearchRequestModel {
    private String search;

    public SearchRequestModel(String search) {
        this.search = search;
    }

    public String getSearch() { return search; }
}
