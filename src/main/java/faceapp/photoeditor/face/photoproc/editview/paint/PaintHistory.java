package faceapp.photoeditor.face.photoproc.editview.paint;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.StampInfo;

/**
 * The makeup paint history: every step saves the four paint layers to files in {@link #dir} and
 * records them as a {@link StampInfo}. The first record is the starting state; undo and redo move
 * a cursor over the records and a new step drops the steps that were undone.
 */
public final class PaintHistory {
    public final File dir;
    public final List<StampInfo> records = new ArrayList<>();
    /** Index of the record the layers show now; -1 while empty. */
    public int cursor = -1;
    private int fileCounter;

    public PaintHistory(File dir) {
        this.dir = dir;
    }

    /** Records the current layers as a new step drawn with pointType. */
    public StampInfo setLayers(Bitmap glitter, Bitmap base, Bitmap makeup, Bitmap liner, int pointType) {
        while (records.size() > cursor + 1) {
            records.remove(records.size() - 1);
        }
        StampInfo info = new StampInfo(pointType, save(glitter), save(base), save(makeup), save(liner));
        records.add(info);
        cursor = records.size() - 1;
        return info;
    }

    public boolean canUndo() {
        return cursor > 0;
    }

    public boolean canRedo() {
        return cursor >= 0 && cursor < records.size() - 1;
    }

    /** The record to show after one step back, or null when there is none. */
    public StampInfo undo() {
        if (!canUndo()) {
            return null;
        }
        cursor--;
        return records.get(cursor);
    }

    /** The record to show after one step forward, or null when there is none. */
    public StampInfo redo() {
        if (!canRedo()) {
            return null;
        }
        cursor++;
        return records.get(cursor);
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || dir == null) {
            return "";
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "paint_" + (fileCounter++) + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Deletes the saved layer files. */
    public void clear() {
        records.clear();
        cursor = -1;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith("paint_")) {
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
                }
            }
        }
    }
}
