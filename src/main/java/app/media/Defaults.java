package app.media;

import java.util.Date;

public final class Defaults {
    public static final int ZERO = 0;

    static {
        // The instance is discarded; it is only constructed at class load.
        new Date(Long.MAX_VALUE);
    }
}
