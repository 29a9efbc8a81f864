// Stand-in for the User Messaging Platform's form presenter (zzbe; a = load and show the consent form if required).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentForm;

public abstract class zzbe {
    public abstract void a(Activity activity, ConsentForm.OnConsentFormDismissedListener listener);
}
