/*
 * Wraps a list of UserHelpDataModel entries; getData returns null when the list is absent.
 */
package com.appx.core.model;

import java.util.List;

public class UserHelpResponseModel {
    private List<UserHelpDataModel> data;

    public List<UserHelpDataModel> getData() { return data; }
}
