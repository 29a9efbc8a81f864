package unnamed;

/** Text limits for analytics values. */
public final class TextUtils {
    /** The first max characters of text. */
    public static String truncate(int max, String text) {
        return text.length() > max ? text.substring(0, max) : text;
    }
}
