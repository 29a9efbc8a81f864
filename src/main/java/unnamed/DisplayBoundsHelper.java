package unnamed;

import android.graphics.RectF;

import faceapp.photoeditor.face.widget.EditDisplayView;

/** Scratch state of an EditDisplayView's pull-back check: the view and the rectangle it moves. */
public final class DisplayBoundsHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public final EditDisplayView view;
    public final RectF rect = new RectF();

    public DisplayBoundsHelper(EditDisplayView view) {
        this.view = view;
    }
}
