package unnamed;

import app.support.AppHelper;

/** A hidden-string lookup of the screen code; it leads to the one decoder, AppHelper.decodeString. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String raw, String key) {
        return AppHelper.decodeString(raw, key);
    }
}
