/*
 * Runs the age-video flow against the local server: a cached PNG photo goes in through the
 * intent's path list, and the activity writes the returned video to pendingPath. The action button
 * then leads, after any dialog shown first, to the result page, which saves the video and shares
 * it through its first list item. A second test feeds only metadata for a 720 by 1280 video and
 * checks that the result card keeps that width-to-height ratio.
 */
package faceapp.photoeditor.face.activity.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.ui.BaseAdapter;
import unnamed.ActivityAgeVideoResultBinding;
import unnamed.AgeVideoLauncher;

/** The age video: the picked photo goes to the AI server, its video plays, then it is saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class AgeVideoActivityTest {
    @Test
    public void makesPlaysSavesAndSharesTheVideo() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        // as on a device, the public folders lie in external storage, where the file provider shares from
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile().toPath());
        File photo = AiScreensTestSupport.photoFile(RuntimeEnvironment.getApplication(), "age_video");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgeVideoActivity.class);
        intent.putStringArrayListExtra("", paths);
        AgeVideoActivity activity = Robolectric.buildActivity(AgeVideoActivity.class, intent).setup().get();
        // pendingPath starts empty and is filled only once the server's video has been written, so
        // an empty path means the work is still running.
        AiScreensTestSupport.waitFor(() -> !activity.pendingPath.isEmpty());
        assertTrue(new File(activity.pendingPath).length() > 0);

        // The click guard keeps times across tests, so the clock is moved past every earlier click
        // before the button is tapped.
        AiScreensTestSupport.freshClicks();
        activity.onClick(((unnamed.ActivityAgeVideoBinding) activity.getVb()).btnAction);
        // the interstitial before the save (a stand-in ad) is closed, as a user would
        android.app.Dialog ad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog is dismissed only if nothing has started yet; if the result page opened
        // straight away, the dialog is left alone.
        if (shadowOf(activity).peekNextStartedActivity() == null && ad != null) ad.dismiss();
        AiScreensTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgeVideoResultActivity.class.getName(), result.getComponent().getClassName());

        AgeVideoResultActivity page = Robolectric.buildActivity(AgeVideoResultActivity.class, result).setup().get();
        // The result page saves the video in the background, and savedPath stays empty until the
        // file exists.
        AiScreensTestSupport.waitFor(() -> !page.savedPath.isEmpty());
        assertTrue(new File(page.savedPath).isFile());
        BaseAdapter share = (BaseAdapter) ((ActivityAgeVideoResultBinding) page.getVb()).rvStyles.getAdapter();
        // Position 0 of the share list is clicked through a StyleClickListener built for this
        // page; the only check is that some intent was started.
        new unnamed.StyleClickListener(page, (byte) 0).onItemClick(share, page.getWindow().getDecorView(), 0);
        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void resultCardTakesTheVideosProportions() {
        // Only the app's initializers are needed here, because the video is never fetched; the
        // page reads its size from the recorded metadata alone.
        AiScreensTestSupport.startApp();
        String video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "age_video.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgeVideoResultActivity.class).putExtra("", video);
        AgeVideoResultActivity page = Robolectric.buildActivity(AgeVideoResultActivity.class, intent).setup().get();
        android.view.ViewGroup.LayoutParams card = ((ActivityAgeVideoResultBinding) page.getVb()).resultLayout.getLayoutParams();
        // 720 / 1280 = 0.5625, and the card's width over its height must come within 0.01 of that,
        // which allows for rounding to whole pixels.
        assertEquals(720f / 1280f, (float) card.width / card.height, 0.01f);
    }
}
