// Stand-in for Play Billing's product-details call (R8 name q_2): asks the store and answers the listener.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class q_2 implements Callable<Object> {
    private final c_2 client;
    private final m_2 params;
    private final i_2 listener;

    public q_2(c_2 client, m_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<h_2> list = new ArrayList<>();
        for (m_2.b_2 product : params.a) list.add(PlayStoreStandIn.details(product.a, product.b));
        client.p().post(() -> listener.a(C_2.i, list));
        return null;
    }
}
