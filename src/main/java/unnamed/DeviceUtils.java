/*
 * Static helpers that read the device's language, screen size and free memory from the platform;
 * dp conversion and the network check are passed on to DimensionUtils and NetworkUtils.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;

/** The device's screen size in pixels and its free memory, for the screens' logs. */
public final class DeviceUtils {
    /**
     * No instances are made; every member is static.
     */
    private DeviceUtils() {
    }

    public static String getLanguage(Context context) {
        // Takes the first locale of the configuration's list, for example "en".
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static float dpToPx(Context context, float dp) {
        return DimensionUtils.dpToPx(context, dp);
    }

    /**
     * Resources.getSystem() needs no context, so these sizes come from the system display metrics
     * rather than from a window.
     */
    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static long getAvailableMemory(Context context) {
        // getMemoryInfo fills this object; availMem is in bytes.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.availMem;
    }

    public static boolean isNetworkAvailable(Context context) {
        return app.network.NetworkUtils.isNetworkAvailable(context);
    }
}
