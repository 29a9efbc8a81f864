package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.setting.QaFragment;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings page lists its entries; questions opens the Q&A page, share offers the app's link to share. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
  @Test
  public void entriesAct() throws Exception {
    Host.boot();
    SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    RecyclerView list = page.findViewById(R.id.setting_list);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2400);
    assertEquals(7, list.getAdapter().getItemCount());

    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(page.getSupportFragmentManager().findFragmentByTag(QaFragment.class.getName()));

    list.findViewHolderForAdapterPosition(5).itemView.performClick();
    Intent chooser = shadowOf(page).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains(page.getPackageName()));
  }
}
