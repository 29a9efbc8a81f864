package advert;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Holds the full-screen ad queued for the next screen, and the listener of the one on screen. */
public final class AdController {
    private static final AdController INSTANCE = new AdController();

    public static AdCallback currentListener;

    public Object nativeAd;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    private AdController() {}

    public static AdController getInstance() {
        return INSTANCE;
    }
}
