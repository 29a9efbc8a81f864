// Stand-in for the User Messaging Platform's component (zzc): the provider of the app's ConsentInformation.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzc {
    public final zzd consentInformationProvider;

    zzc(Context context) {
        zzj information = new zzj(context);
        this.consentInformationProvider = () -> information;
    }

    /** Provider of the consent information. */
    public interface zzd {
        zzj get();
    }
}
