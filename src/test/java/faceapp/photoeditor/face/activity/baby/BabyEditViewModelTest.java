package faceapp.photoeditor.face.activity.baby;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import faceapp.photoeditor.face.activity.age.AiScreensTestSupport;
import unnamed.BabyEditViewModel;
import unnamed.GeneratedImage;
import unnamed.MediaSaver;

/**
 * Baby: the two parents' faces go to the AI server; the baby's picture comes back and is saved. The screens compare
 * the signing certificate first (no test certificate passes), so the test begins behind that check, with the screen's
 * view model.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyEditViewModelTest {
    @Test
    public void makesTheBabyOfTwoFacesAndSavesIt() throws Exception {
        AiScreensTestSupport.startServer(RuntimeEnvironment.getApplication());
        BabyEditViewModel vm = new BabyEditViewModel(RuntimeEnvironment.getApplication());
        vm.generate(AiScreensTestSupport.photo(), AiScreensTestSupport.photo(), 1);
        String key = BabyEditViewModel.keyOf(1);
        AiScreensTestSupport.waitFor(() -> vm.resultStore.results.containsKey(key));
        GeneratedImage image = vm.resultStore.results.get(key);
        assertNotNull(image);
        Bitmap baby = BitmapFactory.decodeFile(image.path);
        assertTrue(baby.getWidth() > 0);
        String saved = MediaSaver.saveImage(RuntimeEnvironment.getApplication(), baby);
        assertTrue(new File(saved).isFile());
    }
}
