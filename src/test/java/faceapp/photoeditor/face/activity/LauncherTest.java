/*
 * Checks the launcher's two hand-overs with Robolectric: a plain launcher intent should reach the
 * splash, and an intent carrying the boolean extra under PropertyKeys' key should go straight to
 * the new home. The test reads the intent the launcher started and, in the first case, builds that
 * activity itself, because Robolectric records started activities but does not launch them. Each
 * test boots the host on its own, so the two do not depend on run order.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.faceedit.faceeditor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.PropertyKeys;

/**
 * The launcher (DummyActivity) starts and hands over to the splash, which shows its layout; opened from a notification
 * (its forward flag, under the code's own key), it hands the notification's data on to home.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
  @Test
  public void launcherReachesSplashLayout() throws Exception {
    Host.boot();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, main).setup().get();
    // Runs the work posted to the main looper during setup, so a posted hand-over is recorded
    // before the started intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(dummy).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
    assertNotNull(splash.findViewById(R.id.pb_loading));
  }

  @Test
  public void notificationOpensHome() throws Exception {
    Host.boot();
    Intent tapped = new Intent().putExtra(PropertyKeys.get("", ""), true);
    DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, tapped).setup().get();
    Intent next = shadowOf(dummy).getNextStartedActivity();
    assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
    // Masking with CLEAR_TOP checks only that flag, so other flags the launcher adds do not fail
    // the test.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    assertTrue(dummy.isFinishing());
  }
}
