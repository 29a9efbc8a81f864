// Stand-in for Google Mobile Ads' full-screen ad presentation: a full-screen dialog with a placeholder and a close
// button; a rewarded ad earns its reward when its placeholder "video" has played to the end.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class FullScreenAdStandIn {
    /** How long the placeholder video of a rewarded ad plays. */
    public static final long REWARDED_VIDEO_MS = 5000L;

    protected final String adUnitId;
    private final String format;
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAdStandIn(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public OnPaidEventListener getOnPaidEventListener() { return paidListener; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public String getAdUnitId() { return adUnitId; }

    protected void present(Activity activity, Runnable onWatchedToEnd) {
        FullScreenContentCallback cb = callback;
        if (shown) {
            if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(0, "The activity is not available.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        Handler handler = new Handler(Looper.getMainLooper());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView label = new TextView(activity);
        label.setText("Test Ad · " + format + "\n" + adUnitId);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setContentDescription("ad_placeholder");
        label.setOnClickListener(v -> {
            if (callback != null) callback.onAdClicked();
        });
        root.addView(label, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24f);
        close.setPadding(32, 32, 32, 32);
        close.setContentDescription("ad_close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (paidListener != null) paidListener.onPaidEvent(AdValue.zza(AdValue.PrecisionType.UNKNOWN, "USD", 0));
        if (onWatchedToEnd != null) {
            handler.postDelayed(() -> {
                label.setText("Test Ad · " + format + "\nwatched to the end");
                onWatchedToEnd.run();
            }, REWARDED_VIDEO_MS);
        }
    }

    /** Answers a load on the main thread: every request fills, like a test ad unit. */
    protected static void answer(Runnable fill) {
        new Handler(Looper.getMainLooper()).post(fill);
    }
}
