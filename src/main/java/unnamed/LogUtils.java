package unnamed;

import java.util.Collections;
import java.util.List;

/** Messages for the Dart side. */
public final class LogUtils {
    /** A one-item message. */
    public static List<Object> create(Object item) {
        return Collections.singletonList(item);
    }

    /** Logs the text so far with the message added, under the tag. */
    public static void appendAndLog(StringBuilder text, String message, String tag) {
        Logger2.log(tag, text.append(message).toString());
    }

    /** Adds "first, second" (with the given separators) to the text. */
    public static void appendPair(StringBuilder text, int first, String separator, String label, int second) {
        text.append(first).append(separator).append(label).append(second);
    }

    /** Adds the value (with the given separators) to the text. */
    public static void appendValue(int value, String separator, String label, StringBuilder text) {
        text.append(separator).append(label).append(value);
    }
}
