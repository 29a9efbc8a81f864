package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.Draft;
import unnamed.DraftStore;

/** Drafts: a saved draft is listed, reopens in the editor, and its delete button removes it with its picture. */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
  private static <T> T onDb(Callable<T> work) throws Exception {
    return Executors.newSingleThreadExecutor().submit(work).get();
  }

  @Test
  public void listOpenDelete() throws Exception {
    Host.boot();
    File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "draft1.jpg");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    onDb(() -> DraftStore.dao().insert(new Draft(0, picture.getPath(), 1700000000000L)));

    DraftActivity page = Robolectric.buildActivity(DraftActivity.class).setup().visible().get();
    RecyclerView list = page.findViewById(R.id.draft_list);
    for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2400);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent editor = shadowOf(page).getNextStartedActivity();
    assertEquals(ImageEditNewActivity.class.getName(), editor.getComponent().getClassName());

    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.draft_delete).performClick();
    for (int i = 0; i < 200 && list.getAdapter().getItemCount() > 0; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(0, list.getAdapter().getItemCount());
    assertEquals(0, onDb(() -> DraftStore.dao().getAll().size()).intValue());
    assertFalse(picture.exists());
  }
}
