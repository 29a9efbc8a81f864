package app.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bitmap.FileShareUtils;

/**
 * The app's one connectivity receiver, registered while some screen waits for the network; {@link #locked} guards
 * the listener list while a screen removes itself.
 */
public final class NetworkMonitor {
    private static NetworkMonitor instance;

    public NetworkReceiver receiver;
    public Context context;
    public final AtomicBoolean locked = new AtomicBoolean(false);
    /** The cloth editor's name for {@link #locked}. */
    public final AtomicBoolean unregistering = locked;

    private NetworkMonitor(Context context) {
        this.context = context;
    }

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) instance = new NetworkMonitor(FileShareUtils.INSTANCE.getAppContext());
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
