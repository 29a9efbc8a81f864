package app.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class TouchInterceptLayout extends RelativeLayout {
    public final zzau touchHandler;
    public boolean locked;

    public TouchInterceptLayout(Activity activity, String granularity, String exemptClasses, String origin) {
        super(activity);
        this.touchHandler = new zzau(activity);
        this.touchHandler.c = granularity;
        this.touchHandler.e = exemptClasses;
        this.touchHandler.d = origin;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked) {
            touchHandler.a(event);
        }
        return false;
    }
}
