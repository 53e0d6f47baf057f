/*
 * Pairs a kicker text with a thumbnail. Both are fixed at construction, because the class has no
 * setters.
 */
package com.appx.core.model;

public class PaymentDetailsModel {
    private String kicker;
    private String thumbnail;

    public PaymentDetailsModel(String kicker, String thumbnail) {
        this.kicker = kicker; this.thumbnail = thumbnail;
    }
    public String getKicker() { return kicker; }
    public String getThumbnail() { return thumbnail; }
}
