// Stand-in for the Paytm SDK's PaytmClientCertificate (com.paytm.pgsdk, not served): never used, the app passes null.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
