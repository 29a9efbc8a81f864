// Stand-in for Play Billing's BillingResult implementation (R8 name f_2: a = response code, b = debug message).
package com.android.billingclient.api;

public class f_2 extends BillingResult {
    public int a;
    public String b;

    public f_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override public int getResponseCode() { return a; }

    @Override public String getDebugMessage() { return b; }

    @Override public String toString() { return "Response Code: " + a + ", Debug Message: " + b; }
}
