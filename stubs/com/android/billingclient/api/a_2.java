// Stand-in for Play Billing's AcknowledgePurchaseParams (R8 name a_2; a = purchase token).
package com.android.billingclient.api;

public final class a_2 {
    public String a;
}
