/*
 * Lifecycle observer bound to one activity; when that activity is destroyed it removes itself from
 * the activity's lifecycle and clears the shared banner manager's listener, so the manager keeps
 * no callback from the finished screen.
 */
package faceapp.photoeditor.face.ad;

import unnamed.ActivityLifecycleObserver;
import unnamed.LifecycleHost;
import unnamed.StringCodec;

public final class ResultBannerAd$loadAndShow$2
    implements ActivityLifecycleObserver {

    public final androidx.appcompat.app.c   activity;

    public ResultBannerAd$loadAndShow$2(androidx.appcompat.app.c activity) {
        this.activity = activity;
    }

    // Stops observing the activity and drops the pending banner reference.
    @Override
    public final void onDestroy(LifecycleHost owner) {
        StringCodec.decode("HHcaZXI=", "testflag");
        this.activity.getLifecycle().c(this);
        // Cleared after unregistering, so a later banner result finds no listener.
        BannerAdManager.instance.listener = null;
    }
}
