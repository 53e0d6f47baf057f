/*
 * Holds one purchase row's item name, amount and date as strings, as received. The amount must be
 * parsed before any arithmetic.
 */
package com.appx.core.model;

/** One row of get/get_all_purchases (MyPurchaseActivity). */
public class MyPurchaseModel {
    private String itemName;
    private String amount;
    private String date;
    public String getItemName() { return itemName; }
    public String getAmount() { return amount; }
    public String getDate() { return date; }
}
