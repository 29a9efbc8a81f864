package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** Status-bar and device checks of the screens. */
public final class StatusBarHelper {
    /** Content drawn under a transparent status bar; lightIcons = dark icons for a light background. */
    public static void setTransparent(Window window, boolean lightIcons) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightIcons);
    }

    /** The user needs no ad before a result: a pro user. */
    public static boolean isEnabled(Activity activity) {
        return app.lookup.SettingsStore.INSTANCE.isPro();
    }

    /** A save needs no rewarded ad: a pro user. */
    public static boolean isUnlocked(Activity activity) {
        return isEnabled(activity);
    }

    /** Whether the device can show ads: the ad SDK draws them in a WebView. */
    public static boolean isSupported(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }

    /** A coroutine step's result: a failure is thrown on. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** All the device's photos may be read. */
    public static boolean hasImagePermission(android.content.Context context) {
        return context.checkSelfPermission(PermissionHelper.PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Only photos the user chose may be read (Android 14 and later). */
    public static boolean hasSelectedPhotosAccess(android.content.Context context) {
        return android.os.Build.VERSION.SDK_INT >= 34
                && context.checkSelfPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
    }

    /** Storage may be read (the older permission). */
    public static boolean hasStoragePermission(android.content.Context context) {
        return context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
