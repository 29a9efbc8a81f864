// Stand-in for Google Mobile Ads' SDK client interface (zzco; zzu = set the request configuration).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzco {
    void zzu(zzff parcel) throws RemoteException;
}
