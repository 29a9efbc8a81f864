package unnamed;

import app.support.AppHelper;

/** Hidden-string lookups of the screen code: the one decoder, AppHelper.decodeString. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }
}
