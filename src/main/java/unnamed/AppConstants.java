package unnamed;

/** Values the launcher sets for the whole process. */
public final class AppConstants {
    /** The app's version code, as the launcher stores it. */
    public static char versionCode;
    /** Set once the launcher has asked for the user's consent. */
    public static boolean consentChecked;
}
