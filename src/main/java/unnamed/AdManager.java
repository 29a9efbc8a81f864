package unnamed;

import android.content.Context;

import app.ads.AdsConfigurator;

/** The app's ad set-up, made once (through its companion AdFactory) with the application's context. */
public final class AdManager {
    public static final AdFactory instance = new AdFactory();

    private final Context context;

    AdManager(Context context) {
        this.context = context;
    }

    /** Tells the ad SDK which devices get test ads, before any ad is loaded. */
    public void initDevices() {
        AdsConfigurator.INSTANCE.configureTestDevices(context);
    }
}
