package unnamed;

import faceapp.photoeditor.face.R;

public final class FbStarCheckViewStyleable {
    /** FbStarCheckView attributes: 0 = checked image, 1 = unchecked image. */
    public static final int[] ATTRS = R.styleable.FbStarCheckView;
}
