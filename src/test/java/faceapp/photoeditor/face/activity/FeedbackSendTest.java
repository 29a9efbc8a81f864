package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Feedback: a text under six characters is refused; a longer one is sent as a mail with the text. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {
  @Test
  public void shortTextRefusedLongTextSent() throws Exception {
    Host.boot();
    FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    EditText input = page.findViewById(R.id.et_input);
    input.setText("dark");
    assertFalse(page.findViewById(R.id.tv_submit).isEnabled());

    input.setText("The filter is too dark");
    assertTrue(page.findViewById(R.id.tv_submit).isEnabled());
    page.findViewById(R.id.tv_submit).performClick();
    Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("The filter is too dark"));
    assertTrue(page.isFinishing());
  }

  /** A picture tapped twice before the list lays out again is removed once; the second tap does nothing. */
  @Test
  public void aSecondQuickTapOnAPictureRemovesNothingMore() throws Exception {
    Host.boot();
    FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    page.photoPaths.add("/sdcard/a.jpg");
    page.photoPaths.add("/sdcard/b.jpg");
    page.photoAdapter.notifyDataSetChanged();
    shadowOf(Looper.getMainLooper()).idle();
    View first = page.photoList.getChildAt(0);
    first.performClick();
    first.performClick();
    assertEquals(1, page.photoPaths.size());
  }

  /** Pictures attached before the screen is recreated (a rotation) are still attached after it. */
  @Test
  public void attachedPicturesSurviveARecreate() throws Exception {
    Host.boot();
    ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
    controller.get().addPhotoFromUri(android.net.Uri.parse("file:///sdcard/a.jpg"));
    FeedbackActivity page = controller.recreate().get();
    assertEquals(1, page.photoPaths.size());
    assertEquals("/sdcard/a.jpg", page.photoPaths.get(0));
    assertTrue(page.findViewById(R.id.tv_submit).isEnabled());
  }

  /** An attached picture is sent as a content:// uri the mail app may read, not a file:// one. */
  @Test
  public void anAttachedPictureIsSentAsAContentUri() throws Exception {
    Host.boot();
    java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear(); // an earlier test's run had other folders
    FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    java.io.File picture = new java.io.File(page.getCacheDir(), "picked.jpg");
    assertTrue(picture.createNewFile());
    page.photoPaths.add(picture.getPath());
    page.findViewById(R.id.tv_submit).performClick();
    Intent mail = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    android.net.Uri sent = mail.<android.net.Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
    assertEquals("content", sent.getScheme());
    assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
  }
}
