/*
 * Keeps the smooth brush's undo stack as a list of entries with a cursor at the step shown now.
 * push truncates the redo entries, appends a snapshot and trims the oldest entries beyond
 * MAX_ENTRIES. undo and redo move the cursor and return the entry to restore. Every instance
 * method locks on the record.
 */
package faceapp.photoeditor.face.photoproc.editview.smooth;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The smooth brush history: each step keeps copies of SmoothView's layers and settings. The
 * first step is the start and is never undone; a new step drops the undone ones.
 */
public final class SmoothRecord {
    public static final int MAX_ENTRIES = 20;

    /** One step: the layers as they were after it. */
    public static final class Entry {
        public final Bitmap baseBitmap;
        public final Bitmap drawBitmap;
        public final Bitmap manualBitmap;
        public final Bitmap smoothBitmap;
        public final int drawAlpha;
        public final int model;
        public final int maskType;

        Entry(Bitmap baseBitmap, Bitmap drawBitmap, Bitmap manualBitmap, Bitmap smoothBitmap, int drawAlpha, int model, int maskType) {
            this.baseBitmap = baseBitmap;
            this.drawBitmap = drawBitmap;
            this.manualBitmap = manualBitmap;
            this.smoothBitmap = smoothBitmap;
            this.drawAlpha = drawAlpha;
            this.model = model;
            this.maskType = maskType;
        }
    }

    public final List<Entry> entries = new ArrayList<>();
    public int cursor = -1;

    /**
     * Returns a mutable ARGB_8888 copy, so later drawing on the live layer does not change the
     * entry. Null or recycled input gives null.
     */
    private static Bitmap copy(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static void push(SmoothRecord record, Bitmap base, Bitmap draw, Bitmap manual, Bitmap smooth, int drawAlpha, int model, int maskType) {
        record.push(base, draw, manual, smooth, drawAlpha, model, maskType);
    }

    public synchronized void push(Bitmap base, Bitmap draw, Bitmap manual, Bitmap smooth, int drawAlpha, int model, int maskType) {
        while (entries.size() > cursor + 1) {
            entries.remove(entries.size() - 1);
        }
        // base, draw and manual are copied, but smooth is stored as the caller's own bitmap.
        entries.add(new Entry(copy(base), copy(draw), copy(manual), smooth, drawAlpha, model, maskType));
        // The oldest entry is dropped first. With 20 entries and cursor 19, a push makes 21,
        // removes index 0, and the cursor ends at 19 again.
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
        cursor = entries.size() - 1;
    }

    public synchronized boolean canUndo() {
        return cursor > 0;
    }

    public synchronized boolean canRedo() {
        // On an empty record the cursor is -1 and size - 1 is -1, so this is false.
        return cursor < entries.size() - 1;
    }

    public synchronized Entry undo() {
        if (!canUndo()) {
            return null;
        }
        return entries.get(--cursor);
    }

    public synchronized Entry redo() {
        if (!canRedo()) {
            return null;
        }
        return entries.get(++cursor);
    }

    /** 0 nothing to undo or redo, 1 undo only, 2 redo only, 3 both. */
    public synchronized int state() {
        return (canUndo() ? 1 : 0) | (canRedo() ? 2 : 0);
    }

    public synchronized void clear() {
        entries.clear();
        cursor = -1;
    }
}
