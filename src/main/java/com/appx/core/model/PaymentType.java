/*
 * Enumerates two payment choices, RAZORPAY and PAYTM, with ordinals 0 and 1 in that order.
 */
package com.appx.core.model;

public enum PaymentType {
    RAZORPAY, PAYTM
}
