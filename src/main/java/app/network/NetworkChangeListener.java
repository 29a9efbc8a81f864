package app.network;

/** Told when the device's network comes or goes. */
public interface NetworkChangeListener {
    void onNetChange(boolean connected);
}
