/*
 * Wraps the live-doubt choices under data, which may be null.
 */
package com.appx.core.model;

public class CourseLiveDoubtResponseModel {
    private CourseLiveDoubtDataModel data;

    public CourseLiveDoubtDataModel getData() { return data; }
}
