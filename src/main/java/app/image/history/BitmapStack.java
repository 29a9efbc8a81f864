package app.image.history;

import android.graphics.Bitmap;

import java.io.File;
import java.util.UUID;

import app.bitmap.FileShareUtils;

/** An edit history whose snapshots live in a folder of their own under the app's cache. */
public class BitmapStack extends ImageHistory {

    @Override
    public String getDirectory() {
        if (directory == null) {
            File dir = new File(FileShareUtils.INSTANCE.getAppContext().getCacheDir(), "history" + File.separator + UUID.randomUUID());
            dir.mkdirs();
            directory = dir.getAbsolutePath();
        }
        return directory;
    }

    /** The snapshot at the cursor. */
    public Bitmap peek() {
        return loadCurrent();
    }
}
