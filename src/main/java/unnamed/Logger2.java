package unnamed;

/** The log of the screen code: app.media.Logger. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        app.media.Logger.INSTANCE.log(tag, message);
    }

    public static void error(String tag, String message) {
        app.media.Logger.INSTANCE.log(tag, message);
    }

    /** An event of the launcher, logged under its tag. */
    public static void logEvent(String tag, String event) {
        app.media.Logger.INSTANCE.log(tag, event);
    }
}
