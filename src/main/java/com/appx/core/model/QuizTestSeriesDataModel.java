/*
 * Describes one quiz test series: id, title, paid flag, offer price, three feature lines and a
 * logo, all strings. TestSeriesModel copies id and isPaid out of it through the getters, so
 * changing those two getters affects that class as well. toString returns the Gson JSON of these
 * fields, leaving out nulls.
 */
package com.appx.core.model;

public class QuizTestSeriesDataModel {
    private String id;
    private String title;
    private String isPaid;
    private String offerPrice;
    private String feature1;
    private String feature2;
    private String feature3;
    private String logo;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getIsPaid() { return isPaid; }
    public String getOfferPrice() { return offerPrice; }
    public String getFeature1() { return feature1; }
    public String getFeature2() { return feature2; }
    public String getFeature3() { return feature3; }
    public String getLogo() { return logo; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
