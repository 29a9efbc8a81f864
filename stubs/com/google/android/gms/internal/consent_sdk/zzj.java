// Stand-in for the User Messaging Platform's ConsentInformation (zzj; b = requestConsentInfoUpdate). No consent
// server: consent is required when the device's country is in the EEA, the UK or Switzerland; the form is a
// dialog, and the answer is kept in the default preferences as the IAB TCF keys plus the status.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class zzj extends zzbe implements ConsentInformation {
    private static final List<String> CONSENT_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO",
            "SK", "SI", "ES", "SE", "GB", "CH");
    private static final String STATUS = "standin_consent_status";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    zzj(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getConsentStatus() {
        return prefs().getInt(STATUS, ConsentStatus.UNKNOWN);
    }

    @Override
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return getConsentStatus() != ConsentStatus.NOT_REQUIRED;
    }

    /** requestConsentInfoUpdate */
    public void b(Activity activity, Object params, OnConsentInfoUpdateSuccessListener success,
            OnConsentInfoUpdateFailureListener failure) {
        // The country comes from the first configured locale, whereas UMP asks Google's consent
        // server, so params go unread, failure is never called, and success is just posted to the
        // main thread.
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry().toUpperCase(Locale.ROOT);
        boolean required = CONSENT_COUNTRIES.contains(country);
        int status = getConsentStatus();
        if (!required) {
            status = ConsentStatus.NOT_REQUIRED;
        } else if (status != ConsentStatus.OBTAINED) {
            status = ConsentStatus.REQUIRED;
        }
        prefs().edit().putInt(STATUS, status).putInt("IABTCF_gdprApplies", required ? 1 : 0).apply();
        main.post(success::onConsentInfoUpdateSuccess);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        b(activity, params, success, failure);
    }

    @Override
    public void reset() {
        prefs().edit().remove(STATUS).remove("IABTCF_gdprApplies").remove("IABTCF_PurposeConsents").apply();
    }

    /** loadAndShowConsentFormIfRequired: asks only while consent is required and not given yet. */
    @Override
    public void a(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentStatus() != ConsentStatus.REQUIRED) {
            main.post(() -> listener.onConsentFormDismissed(null));
            return;
        }
        // A plain AlertDialog takes the place of UMP's web consent form, and the listener always
        // gets a null error.
        new AlertDialog.Builder(activity)
                .setTitle("Your data")
                .setMessage("This app and its partners use data from your device to show ads and measure use. Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> answer(true, listener))
                .setNegativeButton("Do not consent", (d, w) -> answer(false, listener))
                .show();
    }

    private void answer(boolean consent, ConsentForm.OnConsentFormDismissedListener listener) {
        prefs().edit()
                .putInt(STATUS, ConsentStatus.OBTAINED)
                .putString("IABTCF_PurposeConsents", consent ? "11111111111" : "00000000000")
                .apply();
        listener.onConsentFormDismissed(null);
    }
}
