// Stand-in for Play Billing's BillingResults constants (R8 name C_2).
package com.android.billingclient.api;

public final class C_2 {
    public static final f_2 b = new f_2(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support acknowledging purchases.");
    public static final f_2 c = new f_2(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final f_2 d = new f_2(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final f_2 g = new f_2(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final f_2 i = new f_2(BillingClient.BillingResponseCode.OK, "");
    public static final f_2 j = new f_2(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final f_2 k = new f_2(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final f_2 l = new f_2(BillingClient.BillingResponseCode.ERROR, "An internal error occurred.");
    public static final f_2 p = new f_2(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");

    private C_2() {}
}
