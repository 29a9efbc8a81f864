// Stand-in for Play Billing's QueryPurchasesParams (public API over n_2).
package com.android.billingclient.api;

public final class QueryPurchasesParams extends n_2 {
    QueryPurchasesParams(n_2.a_2 builder) {
        super(builder);
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final n_2.a_2 b = new n_2.a_2();

        public Builder setProductType(String type) {
            b.a = type;
            return this;
        }

        public QueryPurchasesParams build() { return new QueryPurchasesParams(b); }
    }
}
