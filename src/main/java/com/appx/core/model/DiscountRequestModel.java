/*
 * Builds a coupon check request from a code, user id, item type and item id. Only the user id can
 * change later, through its setter. toString serializes all four fields to JSON with Gson, which
 * by default leaves out fields that are null.
 */
package com.appx.core.model;

public class DiscountRequestModel {
    private String couponCode;
    private String userId;
    private String itemType;
    private String itemId;

    public DiscountRequestModel(String couponCode, String userId, String itemType, String itemId) {
        this.couponCode = couponCode; this.userId = userId; this.itemType = itemType; this.itemId = itemId;
    }
    public String getCouponCode() { return couponCode; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getItemType() { return itemType; }
    public String getItemId() { return itemId; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
