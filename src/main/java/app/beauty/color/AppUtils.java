package app.beauty.color;

/** Colour conversions for shaders. */
public final class AppUtils {
    private AppUtils() {}

    /** An ARGB colour as red, green, blue, alpha in 0..1. */
    public static float[] toRgbaArray(int color) {
        return new float[]{((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f, (color >>> 24) / 255f};
    }

    /** The dispatcher for CPU work (the caller adds its own context elements). */
    public static kotlinx.coroutines.CoroutineDispatcher createDefault() {
        return kotlinx.coroutines.Dispatchers.getDefault();
    }
}
