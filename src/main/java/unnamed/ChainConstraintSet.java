package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** A ConstraintSet taken from a layout, to chain its views and apply back. */
public final class ChainConstraintSet extends ConstraintSet {
    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }
}
