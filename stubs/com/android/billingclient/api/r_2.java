// Stand-in for Play Billing's product-details timeout (R8 name r_2): answers the listener with a timeout.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class r_2 implements Runnable {
    private final i_2 listener;

    public r_2(int kind, c_2 client, i_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(C_2.k, new ArrayList<>());
    }
}
