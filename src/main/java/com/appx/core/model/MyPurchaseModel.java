package com.appx.core.model;

/** One row of get/get_all_purchases (MyPurchaseActivity). */
public class MyPurchaseModel {
    private String itemid;
    private String itemtype;
    private String itemName;
    private String amount;
    private String date;
    private String transactionid;
    public String getItemid() { return itemid; }
    public String getItemtype() { return itemtype; }
    public String getItemName() { return itemName; }
    public String getAmount() { return amount; }
    public String getDate() { return date; }
    public String getTransactionid() { return transactionid; }
}
