/*
 * Handles two steps of the consent flow with the shared ConsentManager. After an information
 * update, it records whether a form is available; after the form is dismissed, it reports how the
 * flow ended.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Consent flow steps: after the information update, whether to ask; after the form, its end. */
public final class ConsentFormListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentForm.OnConsentFormDismissedListener {
    private final ConsentManager manager;
    private final Context context;

    public ConsentFormListener(ConsentManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Only a zzj instance updates the switch. Any other consent information leaves
        // consentEnabled at its previous value.
        if (manager.consentInformation instanceof zzj) {
            ConsentSettings.consentEnabled = ((zzj) manager.consentInformation).isConsentFormAvailable();
        }
        // When no form will be offered, the flow ends here. The end is reported only if the
        // manager has a reporter.
        if (!ConsentSettings.consentEnabled && manager.reporter != null) {
            ConsentReporter.onFinished();
        }
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        // An error is reported as a failure even when no reporter is set. A clean dismissal counts
        // as finished only with a reporter set.
        if (error != null) {
            ConsentReporter.reportFailure();
        } else if (manager.reporter != null) {
            ConsentReporter.onFinished();
        }
    }
}
