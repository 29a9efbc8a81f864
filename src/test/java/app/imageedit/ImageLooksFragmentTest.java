package app.imageedit;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.beauty.render.RenderParams;
import app.filter.model.LayerParams;
import app.makeup.LipsRenderer;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;
import unnamed.RetouchTool16Fragment;

/** The looks tool (16), opened from the editor's tool bar: a look tapped on its list goes to the page's GL view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageLooksFragmentTest {
    @Test
    public void aTappedLookIsPreviewedOnThePagesRenderer() throws Exception {
        ImageEditNewActivity activity = ToolPages.editor(Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888));
        activity.getSuperTools().openFunction(16, activity);
        shadowOf(Looper.getMainLooper()).idle();
        ImageLooksFragment page = (ImageLooksFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RetouchTool16Fragment.class.getName());
        assertNotNull(page);

        File lookFile = File.createTempFile("look", ".zip"); // a look already on the device
        RenderParams look = new RenderParams();
        look.name = lookFile.getAbsolutePath();
        page.getLooksAdapter().submitList(Arrays.asList(new RenderParams(), look));
        page.getLooksAdapter().getOnItemClickListener().onItemClick(page.getLooksAdapter(), page.getBinding().rvAiLooks, 1);

        LipsRenderer renderer = (LipsRenderer) page.containerBinding.textureView.getGLRenderer().filter;
        assertSame(page.getLookStates().get(1).getTransformState(), renderer.params);
    }

    /** A look's transform state that differs from another only in its flip is not the same state. */
    @Test
    public void transformStatesThatDifferInFlipAreNotEqual() {
        LayerParams flipped = new LayerParams();
        flipped.setFlipMode(1);
        assertNotEquals(new LayerParams(), flipped);
    }
}
