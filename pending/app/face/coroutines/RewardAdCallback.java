/*
 * Listens for a reward ad and, when the reward is granted, sets the rewardGranted flag on the
 * RewardAdViewModel the listener was built with.
 */
package app.face.coroutines;

import faceapp.photoeditor.face.vm.RewardAdViewModel;

import app.ads.RewardAdListener;

public final class RewardAdCallback implements RewardAdListener {

    public final RewardAdViewModel rewardViewModel;

    public RewardAdCallback(RewardAdViewModel rewardViewModel) {
        this.rewardViewModel = rewardViewModel;
    }

    @Override
    public final void onRewardGranted() {
        this.rewardViewModel.rewardGranted = true;
    }
}
