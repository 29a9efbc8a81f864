package unnamed;

/** Told how the consent flow ends; the outcome goes to the crash log. */
public final class ConsentReporter {
    public static void reportFailure() {
        Logger.get().logInfo("consent: update failed");
    }

    public static void onFinished() {
        Logger.get().logInfo("consent: finished");
    }
}
