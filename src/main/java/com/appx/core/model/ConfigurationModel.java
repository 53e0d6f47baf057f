/*
 * Holds app settings. User blocked, discount enabled and comment disabled are booleans that
 * default to false, while enableReferEarn is a String, so checks on it compare text.
 */
package com.appx.core.model;

public class ConfigurationModel {
    private boolean userBlocked;
    private boolean discountEnabled;
    private String enableReferEarn;
    private boolean commentDisabled;

    public boolean isUserBlocked() { return userBlocked; }
    public boolean isDiscountEnabled() { return discountEnabled; }
    public String getEnableReferEarn() { return enableReferEarn; }
    public boolean isCommentDisabled() { return commentDisabled; }
}
