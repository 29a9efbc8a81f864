// Stand-in for Play Billing's BillingResult (public API); every result is an f_2.
package com.android.billingclient.api;

public abstract class BillingResult {
    public abstract int getResponseCode();

    public abstract String getDebugMessage();
}
