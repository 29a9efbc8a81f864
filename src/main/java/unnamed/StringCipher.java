package unnamed;

import app.support.AppHelper;

/** Hidden-string lookups of the editor's tool bar: the one decoder, AppHelper.decodeString. */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }
}
