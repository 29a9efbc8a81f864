// Stand-in for Play Billing's service calls (R8 name v_2): kind 1 acknowledges a purchase, kind 0 reads purchase history.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class v_2 implements Callable<Object> {
    private final c_2 client;
    private final Object arg;
    private final Object listener;
    private final int kind;

    public v_2(c_2 client, Object arg, Object listener, int kind) {
        this.client = client;
        this.arg = arg;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            f_2 result = PlayStoreStandIn.acknowledge(((a_2) arg).a);
            client.p().post(() -> ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(result));
        } else {
            java.util.List<Purchase> history = PlayStoreStandIn.owned((String) arg);
            client.p().post(() -> ((j_2) listener).h(C_2.i, history));
        }
        return null;
    }
}
