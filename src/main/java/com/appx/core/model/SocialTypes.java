/*
 * Lists the contact kinds a SocialHelpModel can carry: email, phone and website.
 */
package com.appx.core.model;

public enum SocialTypes {
    EMAIL, PHONE, WEBSITE
}
