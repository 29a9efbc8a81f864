package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Connectivity broadcasts: each one tells the listeners whether a network is connected now. */
public final class NetworkReceiver extends BroadcastReceiver {
    public final List<NetworkChangeListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            listener.onNetChange(connected);
        }
    }
}
