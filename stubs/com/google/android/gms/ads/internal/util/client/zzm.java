// Stand-in for Google Mobile Ads' internal logger (zzm.e = error).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    private zzm() {}

    public static void e(String msg, Throwable t) { Log.e("Ads", msg, t); }
}
