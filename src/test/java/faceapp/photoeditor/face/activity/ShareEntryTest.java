package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import faceapp.photoeditor.face.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.PropertyKeys;

/** A photo shared into the app (action and extra under the code's own keys) goes on to the start screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryTest {
  @Test
  public void sharedPhotoGoesToTheStart() throws Exception {
    Host.boot();
    Intent shared = new Intent(PropertyKeys.get("", ""))
        .putExtra(PropertyKeys.get("", ""), Uri.parse("content://media/external/images/media/7"));
    ShareEntryEditActivity entry = Robolectric.buildActivity(ShareEntryEditActivity.class, shared).create().get();
    Intent next = shadowOf(entry).getNextStartedActivity();
    assertEquals(DummyActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    assertTrue(entry.isFinishing());
  }
}
