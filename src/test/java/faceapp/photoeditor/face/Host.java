package faceapp.photoeditor.face;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import app.bitmap.FileShareUtils;
import androidx.startup.InitializationProvider;
import config.RemoteConfig;
import java.io.IOException;
import java.security.Permission;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import standin.AiScreensStandIn;
import standin.EditorStandIn;
import standin.PortraitStandIn;
import standin.StandInServer;
import standin.SubscriptionStandIn;

/**
 * What a device and the outside world give the app, for the start and the tests: an ANDROID_ID, the start-up
 * provider that a device installs from the manifest (Robolectric installs none), a connected network (its mobile
 * network with internet), and the stand-in servers on this machine, which the server_url setting points the code at.
 */
public final class Host {
  private Host() {}

  public static String boot() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
    String base = StandInServer.start(0);
    EditorStandIn.register();
    AiScreensStandIn.register();
    PortraitStandIn.register();
    SubscriptionStandIn.register();
    RemoteConfig.getPreferences(app).edit().putString("server_url", base).commit();
    // FileShareUtils keeps the first app's context for the whole run: its settings must name this server too
    RemoteConfig.getPreferences(FileShareUtils.INSTANCE.getAppContext()).edit().putString("server_url", base).commit();
    Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    return base;
  }

  /**
   * Runs a step of a screen that compares the app's signing certificate and halts there (System.exit): the halt
   * becomes an exception that ends the step, so the test goes on behind the check, which still stops the screen.
   */
  public static void behindSignatureCheck(Runnable step) {
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("halted at the signature check");
      }
    });
    try {
      step.run();
    } catch (SecurityException stoppedAtItsSignatureCheck) {
      // the screen stops here
    } finally {
      System.setSecurityManager(null);
    }
  }
}
