/*
 * Holds one order id string, and toString emits it as JSON through Gson.
 */
package com.appx.core.model;

public class RazorPayOrderModel {
    private String orderId;

    public String getOrderId() { return orderId; }
    @Override public String toString() { return new com.google.gson.Gson().toJson(this); }
}
