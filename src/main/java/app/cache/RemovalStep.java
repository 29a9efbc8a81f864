/*
 * Represents one removal step whose image lives as a file in the removal directory, named by the
 * step's key. The no-argument constructor assigns a random UUID key with both flags false. The
 * two-flag constructor leaves the key null until a caller sets one. getFilePath resolves the
 * directory, creates it on first use and keeps it in directory.
 */
package app.cache;

import app.component.BitmapFiles;
import app.support.AppHelper;
import app.util.AppUtils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public final class RemovalStep {
    public String label;
    public ArrayList listeners;
    public final boolean persistent;
    public final boolean removable;
    public String key;
    public String directory;

    public RemovalStep() {
        AppHelper.prepare("", "");
        directory = null;
        label = null;
        removable = false;
        persistent = false;
        key = UUID.randomUUID().toString();
    }

    // Leaves the key unset; it is assigned when a bitmap is first stored.
    public RemovalStep(boolean removable, boolean persistent) {
        AppHelper.prepare("", "");
        directory = null;
        label = null;
        this.removable = removable;
        this.persistent = persistent;
    }

    public Bitmap loadBitmap() {
        // Without a key there is no file name, so null is returned before any path is built.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String TAG = BitmapFiles.TAG;
        return BitmapFiles.loadBitmapFromCache(getFilePath());
    }

    public String getFilePath() {
        StringBuilder sb = new StringBuilder();
        // The directory is looked up and created only on the first call, then reused.
        if (directory == null) {
            directory = AppUtils.getRemovalDir();
            File f = new File(directory);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        sb.append(directory);
        sb.append(File.separator);
        // If key is still null, StringBuilder writes the literal text null as the file name; for
        // example, directory d and key k give d/k.
        sb.append(key);
        return sb.toString();
    }
}
