package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Kotlin's Charsets as the shrinker named it: a = UTF-8. */
public final class sw0 {
    public static final Charset a = StandardCharsets.UTF_8;

    private sw0() {
    }
}
