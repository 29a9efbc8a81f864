// Stand-in for Google Mobile Ads' settings manager (zzej; c() = instance, e = lock, f = SDK client, g = configuration).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.RequestConfiguration;

public final class zzej {
    private static final zzej INSTANCE = new zzej();

    public final Object e = new Object();
    public zzco f;
    public RequestConfiguration g = new RequestConfiguration.Builder().build();

    private zzej() {}

    public static zzej c() { return INSTANCE; }
}
