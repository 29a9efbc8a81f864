package unnamed;

/** The smooth page, told what SmoothView's brush does. */
public interface SmoothListener {
    /** A finger went down on the photo (the page hides its hint). */
    default void onTouchStart() {
    }

    /** A stroke was drawn and recorded. */
    void onStrokeEnd();

    /** 0 nothing to undo or redo, 1 undo only, 2 redo only, 3 both. */
    void onHistoryChanged(int state);
}
