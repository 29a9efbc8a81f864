// Stand-in for Play Billing's BillingClientStateListener (R8 name d_2): b = onBillingSetupFinished, d = onBillingServiceDisconnected.
package com.android.billingclient.api;

public interface d_2 {
    void b(f_2 result);

    void d();
}
