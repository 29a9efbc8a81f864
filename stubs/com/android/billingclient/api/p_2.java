// Stand-in for Play Billing's service-call timeout (R8 name p_2): kind 1 acknowledge, kind 0 purchase history.
package com.android.billingclient.api;

public final class p_2 implements Runnable {
    private final Object listener;
    private final int kind;

    public p_2(c_2 client, Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(C_2.k);
        else ((j_2) listener).h(C_2.k, null);
    }
}
