package unnamed;

import android.content.Context;

import app.security.SignatureVerifier;

import kotlin.random.Random;

/** The signing-certificate check of a portrait screen: the one check, app.security.SignatureVerifier. */
public final class PreviewSignatureCheck {
    public static final Random random = SignatureVerifier.INSTANCE.getSeed();

    private PreviewSignatureCheck() {
    }

    public static String getSignature(Context context) {
        return SignatureVerifier.INSTANCE.getSignature(context);
    }

    public static void fail() {
        SignatureVerifier.INSTANCE.haltJvm();
    }
}
