/*
 * Holds a counselling item's id, title, price and installment amount, all as Strings, so any
 * arithmetic needs parsing first.
 */
package com.appx.core.model;

public class CounsellingDataModel {
    private String cId;
    private String cTitle;
    private String cPrice;
    private String installmentAmount;

    public String getCId() { return cId; }
    public String getCTitle() { return cTitle; }
    public String getCPrice() { return cPrice; }
    public String getInstallmentAmount() { return installmentAmount; }
}
