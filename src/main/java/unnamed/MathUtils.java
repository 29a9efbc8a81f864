package unnamed;

import android.content.Context;

/** Clamping and the gesture helpers of the editor views. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static ScaleGestureHandler createScaleHandler(Context context, ScaleGestureHandler.Listener listener) {
        return new ScaleGestureHandler(context, listener);
    }

    public static GestureHelper createGestureHelper(Context context, TransformGestureListener listener) {
        return new GestureHelper(context, listener);
    }

    /** The value's share of [range], scaled by [scale], from [offset] on. */
    public static float mapRange(float value, float range, float scale, float offset) {
        return value / range * scale + offset;
    }
}
