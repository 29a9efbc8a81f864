package unnamed;

/** Told when the cutout history changes (CutoutEditActivity). */
public interface CutoutUpdateListener {
    /** 0 nothing to undo or redo, 1 undo only, 2 redo only, 3 both. */
    void updateUndoRedoState(int state);
}
