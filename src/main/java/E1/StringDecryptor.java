package E1;

import app.support.AppHelper;

/** Hidden-string helper: gives the text back while no decoder is ready. */
public final class StringDecryptor {
    private StringDecryptor() {}

    public static String decrypt(String raw, String key) {
        return AppHelper.decodeString(raw, key);
    }
}
