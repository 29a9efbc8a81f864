/*
 * Holds a single AdCallback that records in adShown whether an ad is on screen. When an ad closes
 * or is dismissed, it clears the AdController singleton's native, interstitial and rewarded ad
 * references and its current listener.
 */
package flutter.ad;

import advert.AdCallback;
import advert.AdController;

public final class AdManager {
    public static boolean adShown;
    public static final AdCallbackListener adListener = new AdCallbackListener();

    static final class AdCallbackListener implements AdCallback {
        @Override
        public void onAdClosed() {
            AdController c = AdController.getInstance();
            c.nativeAd = null;
            c.interstitialAd = null;
            c.rewardedAd = null;
            AdController.currentListener = null;
        }

        @Override
        public void onAdDismissed() {
            adShown = false;
            AdController c = AdController.getInstance();
            c.nativeAd = null;
            c.interstitialAd = null;
            c.rewardedAd = null;
            AdController.currentListener = null;
        }

        @Override
        public void onAdShown() {
            adShown = true;
        }
    }
}
