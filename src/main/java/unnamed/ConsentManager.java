package unnamed;

import com.google.android.gms.internal.consent_sdk.zzbe;

/** The app's consent state: the consent SDK's information and who is told how the consent flow ends. */
public final class ConsentManager {
    public static ConsentManager instance;

    public zzbe consentInformation;
    public ConsentReporter reporter;
    private final byte kind;
    private final boolean flag;

    public ConsentManager(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
