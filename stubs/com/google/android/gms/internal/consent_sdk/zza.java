// Stand-in for the User Messaging Platform's entry point (zza.a = the component of this app).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zzc component;

    private zza() {}

    public static synchronized zzc a(Context context) {
        if (component == null) component = new zzc(context.getApplicationContext());
        return component;
    }
}
