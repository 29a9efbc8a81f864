package unnamed;

/** Companion of SplashRunnable, which hides the system bars of the start screen. */
public final class SystemUiHelper {
    public static final SystemUiHelper instance = new SystemUiHelper();
}
