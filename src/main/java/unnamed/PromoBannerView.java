package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The home screen's promotion banner; its handler runs the banner's timed changes (cleared when home closes). */
public class PromoBannerView extends FrameLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PromoBannerView(Context context) {
        super(context);
    }

    public PromoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
