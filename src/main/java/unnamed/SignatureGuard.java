package unnamed;

import android.content.Context;

import app.security.SignatureVerifier;

import kotlin.random.Random;

/** The signing-certificate check of a portrait screen: the one check, app.security.SignatureVerifier. */
public final class SignatureGuard {
    public static final Random RANDOM = SignatureVerifier.INSTANCE.getSeed();

    private SignatureGuard() {
    }

    public static String getSignature(Context context) {
        return SignatureVerifier.INSTANCE.getSignature(context);
    }

    public static void fail() {
        SignatureVerifier.INSTANCE.haltJvm();
    }
}
