// Stand-in for Play Billing's QueryPurchasesParams (R8 name n_2; a = product type), with its builder a_2.
package com.android.billingclient.api;

public class n_2 {
    public final String a;

    public n_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public String a;
    }
}
