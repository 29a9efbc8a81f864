package zoom;

import android.graphics.Matrix;

/**
 * A single step that changes a Matrix in place.
 */
public interface MatrixTransform {
    void transform(Matrix matrix);
}
