package app.media;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {
    /** A save ran out of memory: the use is logged and memory freed before the next try. */
    public static void onOutOfMemory(String tag) {
        logMemoryUsage(tag);
        System.gc();
    }

    public static float getFreeMemoryMb() {
        return (Runtime.getRuntime().freeMemory() / 1024.0F) / 1024.0F;
    }

    public static float getTotalMemoryMb() {
        return (Runtime.getRuntime().totalMemory() / 1024.0F) / 1024.0F;
    }

    public static long getTotalRamMb(Context context) {
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
            Logger.log("total ram：", (mi.totalMem / 1024 / 1024) + "M");
            return mi.totalMem / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return 1024;
    }


    public static void logMemoryUsage(String msg) {
        Logger.log("", msg + " MaxMemory:" + (Runtime.getRuntime().maxMemory() / 1024.0F) / 1024.0F + ",TotalMemory:" + getTotalMemoryMb() + ",FreeMemory:" + getFreeMemoryMb());
    }
}
