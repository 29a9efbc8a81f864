package unnamed;

import app.bitmap.FileShareUtils;

/** Records an exception that the code goes on after. */
public final class ExceptionLogger {
    private ExceptionLogger() {}

    public static void log(Throwable throwable) {
        throwable.printStackTrace();
        FileShareUtils.INSTANCE.recordError(throwable);
    }
}
