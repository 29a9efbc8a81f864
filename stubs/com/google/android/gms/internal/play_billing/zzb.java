// Stand-in for Play Billing's internal logger (zzk = verbose, zzl = warning).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {}

    public static void zzk(String tag, String msg) { Log.v(tag, msg); }

    public static void zzl(String tag, String msg) { Log.w(tag, msg); }
}
