// Stand-in for Play Billing's service connection (R8 name y_2): reports setup to the state listener.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class y_2 implements ServiceConnection {
    private final c_2 client;
    private final d_2 listener;

    public y_2(c_2 client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        listener.b(C_2.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.d();
    }
}
