package app.overlay;

import android.view.View;

import com.google.android.gms.ads.internal.overlay.zzm;

public final class CloseButtonListener implements View.OnClickListener {
    public final zzm overlay;

    public CloseButtonListener(zzm overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        overlay.v = 2;
        overlay.a.finish();
    }
}
