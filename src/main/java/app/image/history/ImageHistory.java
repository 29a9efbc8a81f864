package app.image.history;

import android.graphics.Bitmap;

import app.bitmap.BitmapFiles;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class ImageHistory implements Serializable {
    public int capacity;
    public String directory;
    public final ArrayList<HistoryEntry> entries;
    public int cursor;
    public int end;
    public int fileIndex;

    public ImageHistory() {
        this.capacity = 20;
        this.directory = null;
        this.entries = new ArrayList<>(21);
        this.cursor = -1;
        this.end = -1;
        this.fileIndex = -1;
    }

    public final boolean canRedo() {
        return this.cursor < this.end;
    }

    public final boolean canUndo() {
        return this.cursor > 0;
    }

    // Subclasses supply the directory the snapshots are stored in.
    public String getDirectory() {
        throw null;
    }

    public final Bitmap loadCurrent() {
        String path = this.getDirectory() + File.separator + this.fileIndex;
        return BitmapFiles.load(path);
    }

    public final boolean push(Bitmap bitmap, boolean flag) {
        while (this.cursor < this.end) {
            this.entries.remove(this.end);
            this.end--;
            this.fileIndex = this.entries.get(this.end).fileIndex;
        }

        if (this.cursor < this.capacity) {
            this.cursor++;
            this.end = this.cursor;
        } else {
            this.entries.remove(1);
        }

        this.fileIndex += 1;
        if (this.fileIndex > this.capacity) {
            this.fileIndex = 1;
        }

        HistoryEntry entry = new HistoryEntry();
        entry.fileIndex = this.fileIndex;
        entry.flagged = flag;
        this.entries.add(entry);

        String path = this.getDirectory() + File.separator + this.fileIndex;
        return BitmapFiles.save(path, bitmap);
    }

    public final boolean redo() {
        if (!this.canRedo()) {
            return false;
        } else {
            this.fileIndex = this.entries.get(this.cursor + 1).fileIndex;
            return this.loadCurrent() != null && ++this.cursor >= 0;
        }
    }

    public final boolean undo() {
        if (!this.canUndo()) {
            return false;
        } else {
            this.fileIndex = this.entries.get(this.cursor - 1).fileIndex;
            return this.loadCurrent() != null && --this.cursor >= 0;
        }
    }
}
