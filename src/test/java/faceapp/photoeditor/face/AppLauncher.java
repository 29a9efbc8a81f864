package faceapp.photoeditor.face;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app outside a test run: boots Robolectric (through JUnitCore, since Robolectric's
 * public entry point is its JUnit runner) and launches the manifest's launcher activity.
 * Run with: mvn -q test-compile exec:exec@run-app [-Dapp.interactive=true] [-Dapp.photos=dir]
 */
public final class AppLauncher {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(LaunchApp.class);
    for (Failure f : r.getFailures()) {
      System.err.println(f.getTrace());
    }
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
