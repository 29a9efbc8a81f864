package unnamed;

import app.support.AppHelper;

/** toString helper: appends a hidden label, then the value. */
public final class FloatFormatter {
    private FloatFormatter() {}

    public static StringBuilder append(float value, String raw, String key, StringBuilder sb) {
        return sb.append(AppHelper.decodeString(raw, key)).append(value);
    }
}
