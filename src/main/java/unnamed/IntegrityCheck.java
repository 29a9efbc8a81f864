package unnamed;

import android.content.Context;

import app.security.SignatureVerifier;

/** The signing-certificate check of the face choice: the one check, app.security.SignatureVerifier. */
public final class IntegrityCheck {
    public static final hu6 random = new hu6(SignatureVerifier.INSTANCE.getSeed());

    private IntegrityCheck() {
    }

    public static String getSignature(Context context) {
        return SignatureVerifier.INSTANCE.getSignature(context);
    }

    public static void fail() {
        SignatureVerifier.INSTANCE.haltJvm();
    }
}
