/*
 * Reports a failed consent-information update to the crash log.
 */
package unnamed;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** The consent information could not be updated. */
public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final Context context;

    public ConsentInfoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // The error passed in is ignored; only the fact of the failure is logged.
        ConsentReporter.reportFailure();
    }
}
