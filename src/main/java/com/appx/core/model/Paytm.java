/*
 * Collects the parameters of one payment transaction request. Six values come from the caller, and
 * the constructor generates the order and customer ids itself. Nothing can change any field after
 * construction.
 */
package com.appx.core.model;

public class Paytm {
    private String mId;
    private String orderId;
    private String custId;
    private String channelId;
    private String txnAmount;
    private String website;
    private String callBackUrl;
    private String industryTypeId;

    public String getmId() { return mId; }
    public String getOrderId() { return orderId; }
    public String getCustId() { return custId; }
    public String getChannelId() { return channelId; }
    public String getTxnAmount() { return txnAmount; }
    public String getWebsite() { return website; }
    public String getCallBackUrl() { return callBackUrl; }
    public String getIndustryTypeId() { return industryTypeId; }
    public Paytm(String mId, String channelId, String txnAmount, String website, String callBackUrl, String industryTypeId) {
        this.mId = mId; this.channelId = channelId; this.txnAmount = txnAmount; this.website = website; this.callBackUrl = callBackUrl; this.industryTypeId = industryTypeId;
        // orderId is "ORDER" followed by the clock reading in milliseconds, so a reading of
        // 1234567 gives ORDER1234567, and two objects built in the same millisecond share an id.
        // custId is "CUST" plus the first eight characters of a random UUID string, which are hex
        // digits, as in CUST3f9a0c12.
        this.orderId = "ORDER" + System.currentTimeMillis(); this.custId = "CUST" + java.util.UUID.randomUUID().toString().substring(0, 8);
    }
}
