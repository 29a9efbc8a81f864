// Stand-in for Google Mobile Ads' RewardedAd: every load fills; the reward is earned when the placeholder video has
// played to its end (FullScreenAdStandIn.REWARDED_VIDEO_MS); closing it earlier earns nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAdStandIn {
    private final RewardItem reward = new RewardItem(1, "reward");

    private RewardedAd(String adUnitId) {
        super(adUnitId, "rewarded");
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public RewardItem getRewardItem() { return reward; }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> listener.onUserEarnedReward(reward));
    }
}
