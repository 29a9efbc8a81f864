package unnamed;

import android.content.Context;

import app.security.SignatureVerifier;

/** The app's signature check before a screen opens: app.security.SignatureVerifier's full check. */
public final class AppGuard {
    private AppGuard() {
    }

    public static void checkSignature(Context context) {
        SignatureVerifier.INSTANCE.verifySignature(context);
    }
}
