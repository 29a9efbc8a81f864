package unnamed;

/** The cutout brush tool chosen (CutoutEditorView.setEraser). */
public enum EditMode {
    ERASE,
    RESTORE
}
