package unnamed;

import faceapp.photoeditor.face.R;

public final class FontTextViewStyleable {
    /** Gradient text attributes: 0 gradient on, 1 end colour, 2 start colour, 3 font weight, 4 slanted. */
    public static final int[] ATTRS = R.styleable.GradientFontTextView;
}
