/*
 * A Robolectric test that gives MediaFoldersView two folders of placeholder images and lays it
 * out. It then checks the first row's label and count, and that clicking the row reaches the
 * classify listener and sets the current folder.
 */
package faceapp.photoeditor.face.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.MediaInfo;
import app.picker.PickerData;
import faceapp.photoeditor.face.R;

/** The gallery's folder list shows each folder with its photo count and reports the folder tapped. */
@RunWith(RobolectricTestRunner.class)
public class MediaFoldersViewJobTest {
    /**
     * photos sets how many MediaInfo entries the folder holds, and so the count its row is
     * expected to show; the URIs and paths are only numbered placeholders.
     */
    private static PickerData folder(String name, int photos) {
        List<MediaInfo> images = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            images.add(new MediaInfo(Uri.parse("content://media/external/images/media/" + i), name + "/" + i + ".jpg", 0));
        }
        return new PickerData(name, images);
    }

    @Test
    public void tappedFolderIsReported() {
        MediaFoldersView view = new MediaFoldersView(RuntimeEnvironment.getApplication(), null);
        List<PickerData> picked = new ArrayList<>();
        view.setMClassifyListener(new MediaFoldersView.OnMediaClassifyItemChangedListener() {
            @Override public void onClassifyReset() {}
            @Override public void onItemChanged(PickerData folder) { picked.add(folder); }
        });
        view.updateFolders(null, Arrays.asList(folder("/sdcard/Pictures/Camera", 3), folder("/sdcard/Pictures/Holiday", 2)));
        // Measure and layout make the RecyclerView create its rows; before a layout pass
        // getChildAt(0) gives null.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 600);

        RecyclerView list = view.findViewById(R.id.folders_list_view);
        View row = list.getChildAt(0);
        // The row shows only the last path segment, while the reported folder keeps the full path.
        assertEquals("Camera", ((TextView) row.findViewById(R.id.photo_name)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.photo_size)).getText().toString());
        row.performClick();

        assertEquals(1, picked.size());
        assertEquals("/sdcard/Pictures/Camera", picked.get(0).getName());
        // assertSame: the current folder is the very object passed to onItemChanged, not an equal
        // copy.
        assertSame(picked.get(0), view.getCurrentFolder());
    }
}
