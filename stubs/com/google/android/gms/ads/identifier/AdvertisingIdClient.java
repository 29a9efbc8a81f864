// Stand-in for Google Mobile Ads' AdvertisingIdClient (zza = disconnect from the ad-id service).
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
    private boolean connected = true;

    public final void zza() {
        connected = false;
    }
}
