/*
 * Keeps an ordered history of removal steps for one source bitmap, with each step's image in a
 * cache file named by its key. Slot 0 holds the base step and later entries are newer results,
 * which findLatestBitmap reads back newest first. Methods that read or append lock on the class
 * object, so every instance shares one lock.
 */
package app.cache;

import kotlin.Pair;
import kotlin.Unit;

import app.bitmap.ExecutorHolder;
import app.component.BitmapFiles;
import app.task2.DeferredRunnable;
import app.tasks2.ActionRunnable;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.UUID;

public final class RemovalHistory {
    public final Bitmap bitmap;
    /**
     * Steps in age order; slot 0 is the base step that addEntry replaces.
     */
    public final ArrayList entries;
    /**
     * Cleared whenever saveEntry appends a new step.
     */
    public final ArrayList pendingEntries;

    public RemovalHistory(Bitmap bitmap) {
        this.bitmap = bitmap;
        entries = new ArrayList();
        pendingEntries = new ArrayList();
        if (bitmap != null) {
            RemovalStep rs = new RemovalStep();
            // entries was just created, so this always adds the base step at slot 0.
            if (entries.size() == 0) {
                entries.add(rs);
            } else {
                entries.set(0, rs);
            }
            // Hands the base step and this history to background work on the shared executor.
            DeferredRunnable task = new DeferredRunnable(16, rs, this);
            ExecutorHolder.execute(task);
        }
    }

    // Walks the steps from newest to oldest and falls back to the original bitmap.
    public final Pair<Bitmap, String> findLatestBitmap() {
        synchronized (RemovalHistory.class) {
            int i = entries.size() - 1;
            if (i >= 0) {
                // Example: with three steps whose newest file does not load, i goes 2 then 1,
                // returning step 1's bitmap and label.
                while (true) {
                    int nextIndex = i - 1;
                    RemovalStep rs = (RemovalStep) entries.get(i);
                    Bitmap bmp = rs.loadBitmap();
                    if (bmp != null) {
                        return new Pair<>(bmp, rs.label);
                    }
                    if (nextIndex < 0) break;
                    i = nextIndex;
                }
            }
            // No step loaded, so fall back to the original bitmap, or to slot 0's cached file when
            // there is none; the label is then null.
            Bitmap b = bitmap;
            if (b == null && !entries.isEmpty()) {
                b = BitmapFiles.loadBitmapFromCache(((RemovalStep) entries.get(0)).getFilePath());
            }
            if (b != null) {
                return new Pair<>(b, null);
            }
            return null;
        }
    }

    public final void addEntry(RemovalStep rs) {
        // Does nothing when this history has no original bitmap; this checks the field, not an
        // argument.
        if (bitmap != null) {
            if (entries.isEmpty()) {
                entries.add(rs);
            } else {
                // A non-empty list has its base step replaced rather than a new one appended.
                entries.set(0, rs);
            }
            ActionRunnable h = new ActionRunnable(9, rs, this);
            ExecutorHolder.execute(h);
        }
    }

    /**
     * The bitmap parameter shadows the field; only the parameter is written to disk here.
     */
    public final void saveEntry(RemovalStep rs, Bitmap bitmap) {
        synchronized (RemovalHistory.class) {
            if (entries.isEmpty()) {
                // An empty history takes rs as its base step instead of appending it, and the
                // bitmap argument goes unused.
                addEntry(rs);
            } else {
                if (bitmap != null) {
                    // Steps made with the two-flag constructor have no key yet, so one is assigned
                    // before the file path is built from it.
                    if (rs.key == null) {
                        rs.key = UUID.randomUUID().toString();
                    }
                    BitmapFiles.saveBitmapToCache(rs.getFilePath(), bitmap);
                }
                // The step is appended even when no bitmap was saved for it, and appending
                // discards pendingEntries.
                entries.add(rs);
                pendingEntries.clear();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Returns the newest step, or null when the history is empty.
     */
    public final RemovalStep getLastEntry() {
        synchronized (RemovalHistory.class) {
            int size = entries.size();
            if (size <= 0) {
                return null;
            }
            return (RemovalStep) entries.get(size - 1);
        }
    }
}
