package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Crash-report logging: messages and caught errors go to the crash reporter. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void recordException(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    public void logError(Throwable error) {
        recordException(error);
    }

    public void logInfo(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /** The flow's analytics event with its step. */
    public static void setFlow(android.content.Context context, FlowType flow, String step, boolean printLog) {
        app.analytics.Analytics.logEventWithAction(context, app.analytics.PageType.valueOf(flow.name()), step, printLog);
    }

    /** A screen view for analytics. */
    public static void log(android.content.Context context, String label) {
        app.analytics.Analytics.logScreen(context, label);
    }

    /** The pending photo address a screen saved in its state (empty: none). */
    public static android.net.Uri readUri(android.os.Bundle state) {
        String text = state.getString(PropertyKeys.decode("", ""), "");
        return text.isEmpty() ? null : android.net.Uri.parse(text);
    }
}
