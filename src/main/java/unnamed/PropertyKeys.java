/*
 * Five static lookups that each pass raw and key unchanged to AppHelper.Companion.decodeString and
 * return its result; they differ only in name.
 */
package unnamed;

import app.support.AppHelper;

/** Hidden-string lookups of the screen code; each leads to the one decoder, AppHelper.decodeString. */
public final class PropertyKeys {
    /**
     * No instances; every member is static.
     */
    private PropertyKeys() {
    }

    public static String get(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }

    public static String resolve(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }

    public static String decode(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }

    public static String key(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }

    public static String getKey(String raw, String key) {
        return AppHelper.Companion.decodeString(raw, key);
    }
}
