/*
 * Moves the first-run guide from its function-guide stage to HomeSkip by calling refreshProState.
 * openMain then starts MainActivityNew, which is built from that intent and must inflate its home
 * list.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.GuideStage;

/** The first-run guide goes on past its pages to the home screen (its onCreate stops at the signature check here). */
@RunWith(RobolectricTestRunner.class)
public class GuideToHomeTest {
  @Test
  public void guideEndsOnTheHomeScreen() throws Exception {
    Host.boot();
    // Built without setup, so no lifecycle callback runs and guideState keeps its initial value.
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).get();
    assertEquals(GuideStage.FunctionGuide, guide.guideState.getValue());
    guide.refreshProState();
    assertEquals(GuideStage.HomeSkip, guide.guideState.getValue());

    guide.openMain();
    Intent next = shadowOf(guide).getNextStartedActivity();
    assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
    // Building the activity with the captured intent runs it as the guide started it.
    MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(home.findViewById(R.id.rv_home_list));
  }
}
