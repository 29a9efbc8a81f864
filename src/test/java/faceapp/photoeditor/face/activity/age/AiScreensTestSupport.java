package faceapp.photoeditor.face.activity.age;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;

import config.RemoteConfig;
import standin.AiScreensStandIn;
import standin.EditorStandIn;
import standin.PortraitStandIn;
import standin.StandInServer;

/** The AI screens' tests: the stand-in server on this machine, a photo with a face-coloured blob, waiting. */
public final class AiScreensTestSupport {
    private AiScreensTestSupport() {
    }

    /** Starts the stand-in server with the storage, the AI screens' and the store's endpoints; the app's server_url names it. */
    public static void startServer(Context context) throws Exception {
        startApp();
        String base = StandInServer.start(0);
        EditorStandIn.register();
        AiScreensStandIn.register();
        PortraitStandIn.register();
        // the app reads server_url through FileShareUtils.appContext, fixed at first use (in a shared sandbox, by an earlier test)
        RemoteConfig.getPreferences(app.bitmap.FileShareUtils.appContext).edit().putString("server_url", base).commit();
    }

    /** The app's start-up initializers, which a device runs through androidx.startup's provider (Robolectric installs no providers). */
    public static void startApp() {
        Robolectric.setupContentProvider(InitializationProvider.class, "faceapp.photoeditor.face.androidx-startup");
    }

    /** A portrait: a skin-coloured oval on a blue-grey background. */
    public static Bitmap photo() {
        int[] pixels = new int[120 * 160];
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 120; x++) {
                float dx = (x - 60) / 30f, dy = (y - 70) / 40f;
                pixels[y * 120 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(224, 172, 140) : Color.rgb(60, 80, 110);
            }
        }
        return Bitmap.createBitmap(pixels, 120, 160, Bitmap.Config.ARGB_8888);
    }

    public static File photoFile(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int freshClickDays;

    /** The clock (which starts anew each test) moves on further than at any earlier call: clicks of earlier tests (the
     *  screens' click guard remembers them) are long past. */
    public static void freshClicks() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofDays(++freshClickDays));
    }

    /** Lets the main thread run (its clock moving with the wait) until [done] holds (at most 10 s). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }
}
