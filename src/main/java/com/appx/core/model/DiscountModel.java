/*
 * Holds an applied coupon's code and message, plus its percent-off and flat-price values as
 * Strings that callers must parse before use.
 */
package com.appx.core.model;

public class DiscountModel {
    private String couponCode;
    private String percentOff;
    private String couponMessage;
    private String flatPrice;

    public String getCouponCode() { return couponCode; }
    public String getPercentOff() { return percentOff; }
    public String getCouponMessage() { return couponMessage; }
    public String getFlatPrice() { return flatPrice; }
}
