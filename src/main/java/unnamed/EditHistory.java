package unnamed;

import java.util.ArrayList;

/**
 * The cutout brush history (CutoutEditorView). Each entry holds every stroke drawn so far, so
 * showing an entry means redrawing its strokes over the segmentation. The first entry of
 * {@link #undoStack} is the empty start and is never undone. {@link #savedUndo}/{@link #savedRedo}
 * keep the history as it was when the erase panel opened, to go back to on cancel.
 */
public final class EditHistory {
    /** Entries kept at most, the start included. */
    public static final int MAX_ENTRIES = 21;

    public final ArrayList<HistoryEntry> undoStack = new ArrayList<>();
    public final ArrayList<HistoryEntry> redoStack = new ArrayList<>();
    public final ArrayList<HistoryEntry> savedUndo = new ArrayList<>();
    public final ArrayList<HistoryEntry> savedRedo = new ArrayList<>();

    public EditHistory() {
    }

    public synchronized boolean canUndo() {
        return undoStack.size() > 1;
    }

    public synchronized boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /** The entry shown now, or null while the history is empty. */
    public synchronized HistoryEntry current() {
        return undoStack.isEmpty() ? null : undoStack.get(undoStack.size() - 1);
    }

    /** A new step: it becomes current, the oldest steps past MAX_ENTRIES and the redo steps go. */
    public synchronized void push(HistoryEntry entry) {
        undoStack.add(entry);
        while (undoStack.size() > MAX_ENTRIES) {
            undoStack.remove(0);
        }
        redoStack.clear();
    }

    /** One step back; returns the entry now current, or null when nothing could be undone. */
    public synchronized HistoryEntry undo() {
        if (undoStack.size() <= 1) {
            return null;
        }
        redoStack.add(undoStack.remove(undoStack.size() - 1));
        return current();
    }

    /** One step forward; returns the entry now current, or null when nothing could be redone. */
    public synchronized HistoryEntry redo() {
        if (redoStack.isEmpty()) {
            return null;
        }
        HistoryEntry entry = redoStack.remove(redoStack.size() - 1);
        undoStack.add(entry);
        return entry;
    }

    /** Everything goes; the history starts again from an empty entry. */
    public synchronized void reset() {
        undoStack.clear();
        redoStack.clear();
        savedUndo.clear();
        savedRedo.clear();
        undoStack.add(new HistoryEntry());
    }

    /** Goes back to the remembered history (the session was cancelled). */
    public synchronized void restoreSaved() {
        undoStack.clear();
        redoStack.clear();
        undoStack.addAll(savedUndo);
        redoStack.addAll(savedRedo);
    }
}
