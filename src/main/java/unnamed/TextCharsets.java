package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The text encoding the screens compare bytes in: UTF-8 (Kotlin's Charsets.UTF_8). */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset defaultCharset = DEFAULT;

    private TextCharsets() {
    }
}
