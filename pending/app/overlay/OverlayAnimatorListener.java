package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.ads.internal.overlay.zzs;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final zzs overlay;

    public OverlayAnimatorListener(zzs overlay) {
        super();
        this.overlay = overlay;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        overlay.setEnabled(true);
        overlay.a.setEnabled(true);
    }

    @Override public final void onAnimationStart(Animator animation) {
        overlay.setEnabled(false);
        overlay.a.setEnabled(false);
    }

    @Override public final void onAnimationCancel(Animator animation) {
        overlay.setEnabled(true);
        overlay.a.setEnabled(true);
    }
}
