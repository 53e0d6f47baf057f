/*
 * Wraps a list of current-affairs items; toString turns the whole object, list included, into JSON
 * with Gson.
 */
package com.appx.core.model;

import java.util.List;

public class CurrentAffairBytesResponseModel {
    private List<CurrentAffairBytesModel> currentAffairBytesModelArrayList;

    public List<CurrentAffairBytesModel> getCurrentAffairBytesModelArrayList() { return currentAffairBytesModelArrayList; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
