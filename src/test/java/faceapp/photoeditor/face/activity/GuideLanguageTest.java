/*
 * Picks the second language on the guide's language page, applies it, and checks three effects.
 * The application's configuration must carry that locale. The next intent must open MainActivity.
 * A PolicyActivity created afterwards must resolve its resources in that same locale.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.bitmap.LocaleManager;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language page: the tapped language is applied, home opens, and the screens opened next take it. */
@RunWith(RobolectricTestRunner.class)
public class GuideLanguageTest {
  @Test
  public void chosenLanguageApplies() throws Exception {
    Host.boot();
    Application app = RuntimeEnvironment.getApplication();
    GuideLanguageActivity page = Robolectric.buildActivity(GuideLanguageActivity.class).setup().visible().get();
    RecyclerView list = page.findViewById(R.id.recyclerView);
    // Measuring and laying out the list creates its view holders; without that,
    // findViewHolderForAdapterPosition returns null.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2400);
    // Position 1 is chosen here, so LocaleManager.resolveLocale is asked below for index 1 to get
    // the expected locale.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    page.findViewById(R.id.icon_apply).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Locale chosen = LocaleManager.INSTANCE.resolveLocale(app, 1);
    assertEquals(chosen, app.getResources().getConfiguration().getLocales().get(0));
    Intent next = shadowOf(page).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // create() alone is enough, since only the new activity's resource configuration is read.
    PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).create().get();
    assertEquals(chosen, policy.getResources().getConfiguration().getLocales().get(0));
  }
}
