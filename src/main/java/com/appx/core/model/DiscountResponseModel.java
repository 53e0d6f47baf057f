/*
 * Wraps one discount result; toString gives its JSON form through Gson.
 */
package com.appx.core.model;

public class DiscountResponseModel {
    private DiscountModel discount;

    public DiscountModel getDiscount() { return discount; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
