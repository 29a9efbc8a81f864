package unnamed;

/** String building and comparison of the screen code. */
public final class StringHelper {
    /** Whether either pair holds equal strings. */
    public static boolean equalsAny(String a, String b, String c, String d) {
        return a.equals(b) || c.equals(d);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** A price number as text, two decimals. */
    public static String format(double value) {
        return String.format(java.util.Locale.getDefault(), "%.2f", value);
    }

    public static String replace(String text, String old, String replacement) {
        return old.isEmpty() ? text : text.replace(old, replacement);
    }

    /** The builder's text with the value, logged under the tag. */
    public static String appendAndLog(StringBuilder builder, String value, String tag) {
        String text = builder.append(value).toString();
        app.media.Logger.log(tag, text);
        return text;
    }
}
