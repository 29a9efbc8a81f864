/*
 * Follows one draft through its whole life, from the editor to the draft list to deletion. The
 * editor is created behind the signature check, given a 64x48 bitmap, then paused. The test polls
 * the draft DAO until a row appears and checks its saved picture. It opens the draft page, waits
 * for its list, taps the first row to reopen the editor, then taps its delete button. At the end
 * the list count, the DAO count and the picture file must all show the draft gone. Every DAO read
 * goes through onDb, off the main thread.
 */
package faceapp.photoeditor.face.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.media.MediaInfo;
import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.Draft;
import unnamed.DraftStore;
import unnamed.PropertyKeys;

/** Drafts: leaving the editor keeps a draft, which is listed, reopens in the editor, and its delete button removes with its picture. */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
  /**
   * Runs the query on a new single-thread executor and blocks on get(), so the caller gets its
   * result, or an ExecutionException if the query fails.
   */
  private static <T> T onDb(Callable<T> work) throws Exception {
    return Executors.newSingleThreadExecutor().submit(work).get();
  }

  @Test
  public void leavingTheEditorKeepsADraftThatIsListedReopenedAndDeleted() throws Exception {
    Host.boot();
    // Existing drafts are counted first, so the checks below hold whatever earlier runs left
    // behind.
    int before = onDb(() -> DraftStore.dao().getAll().size());
    ActivityController<ImageEditNewActivity> editor = Robolectric.buildActivity(ImageEditNewActivity.class);
    Host.behindSignatureCheck(editor::create);
    Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    editor.get().getVm().setOriginalBitmap(photo);
    editor.get().getVm().setCurrentBitmap(photo);
    editor.start().resume().pause(); // the editor is left
    // Saving is asynchronous: this polls up to 200 times at 25 ms (about 5 s), idling the main
    // looper, until the DAO count changes.
    for (int i = 0; i < 200 && onDb(() -> DraftStore.dao().getAll().size()) == before; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    Draft draft = onDb(() -> DraftStore.dao().getAll().get(0));
    File picture = new File(draft.path);
    // A width of 64 shows that the saved picture is the bitmap handed to the editor.
    assertEquals(64, BitmapFactory.decodeFile(draft.path).getWidth());

    DraftActivity page = Robolectric.buildActivity(DraftActivity.class).setup().visible().get();
    RecyclerView list = page.findViewById(R.id.draft_list);
    // The draft list may have no adapter or no rows at first, so it is polled the same way before
    // it is laid out and tapped.
    for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2400);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent reopened = shadowOf(page).getNextStartedActivity();
    assertEquals(ImageEditNewActivity.class.getName(), reopened.getComponent().getClassName());
    assertEquals(draft.path, ((MediaInfo) reopened.getParcelableExtra(PropertyKeys.decode("", ""))).getPath());

    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.draft_delete).performClick();
    // Deletion is asynchronous too, so this waits for the list to shrink back to the starting
    // count.
    for (int i = 0; i < 200 && list.getAdapter().getItemCount() > before; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(before, list.getAdapter().getItemCount());
    assertEquals(before, onDb(() -> DraftStore.dao().getAll().size()).intValue());
    // Deleting a draft must also remove its picture file.
    assertFalse(picture.exists());
  }
}
