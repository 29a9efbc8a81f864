package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import app.bitmap.FileShareUtils;

/**
 * The undo list of a brush editor: each push saves the pictures of one step to the cache; pop
 * steps back one, leaving the step it undid on the redo list.
 */
public final class RecordStack {
    public final ArrayList<RecordSnapshot> undoList = new ArrayList<>();
    public final ArrayList<RecordSnapshot> redoList = new ArrayList<>();
    private File directory;

    public void push(Bitmap init, Bitmap last, Bitmap mask, Object extra, int tag, int flag) {
        undoList.add(new RecordSnapshot(save(init), save(last), save(mask)));
        redoList.clear();
    }

    public boolean canUndo() {
        return undoList.size() > 1;
    }

    /** Undoes the top step and returns the step now current, or null when there is none to undo. */
    public RecordSnapshot pop() {
        if (!canUndo()) {
            return null;
        }
        redoList.add(undoList.remove(undoList.size() - 1));
        return undoList.get(undoList.size() - 1);
    }

    public void clear() {
        undoList.clear();
        redoList.clear();
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        try {
            if (directory == null) {
                directory = new File(FileShareUtils.INSTANCE.getAppContext().getCacheDir(), "record" + File.separator + UUID.randomUUID());
                directory.mkdirs();
            }
            File file = new File(directory, UUID.randomUUID() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
