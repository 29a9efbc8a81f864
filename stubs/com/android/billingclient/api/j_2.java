// Stand-in for Play Billing's PurchaseHistoryResponseListener (R8 name j_2).
package com.android.billingclient.api;

import java.util.List;

public interface j_2 {
    void h(BillingResult result, List<Purchase> history);
}
