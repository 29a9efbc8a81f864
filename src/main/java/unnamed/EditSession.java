package unnamed;

/** The edit that the app is in: whether the editor is open, and the feature it was opened for. */
public final class EditSession {
    public static boolean editing;
    public static int featureId;

    /** The photo an AI screen (the cloth screens) works on, and where it came from. */
    public static android.graphics.Bitmap sourceBitmap;
    public static Object source;
}
