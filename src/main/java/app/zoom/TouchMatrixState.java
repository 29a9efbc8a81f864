/*
 * Holds the 4×4 view matrix that pinch and drag gestures edit, plus the touch positions the
 * gestures need between events. Pixel coordinates are converted to normalized device coordinates
 * in [-1, 1], with y pointing up. updateMatrix pushes the matrix to the EffectPipeline, maps the
 * change to an android.graphics.Matrix for the MatrixTransform listener, and requests a render.
 * isOutOfBounds transforms the quad corners and leaves them in corner0 to corner3 for the caller
 * to inspect.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import app.gl2.EffectPipeline;
import zoom.MatrixTransform;

public final class TouchMatrixState {
    public EditSurfaceHost glView;
    public EffectPipeline renderer;
    /**
     * Optional. When null, updateMatrix still updates the renderer and requests a render.
     */
    public final MatrixTransform matrixListener;
    /**
     * Reused across updates: created on first need, then reset each time.
     */
    public Matrix fitMatrix;

    /**
     * Written by isOutOfBounds. ZoomGestureListener reads corner0 and corner3 right after calling
     * it.
     */
    public final float[] corner0 = new float[4];
    public final float[] corner1 = new float[4];
    public final float[] corner2 = new float[4];
    public final float[] corner3 = new float[4];
    /**
     * Column-major and set to identity in the constructor. Entries 0 and 5 hold the scale, entries
     * 12 and 13 the translation.
     */
    public final float[] matrix = new float[16];


    /**
     * Midpoint of the latest two-finger move in normalized units. The release handler also reads
     * it when clamping the scale.
     */
    public final PointF tmpPoint = new PointF();

    /**
     * Finger distance in pixels at the previous pinch event, used as the divisor for the next
     * scale ratio.
     */
    public float lastSpacing = 1.0f;
    public boolean scalable = true;
    public boolean translatable = true;

    /**
     * Normalized position of the single finger at the last down, move or pointer-up event.
     */
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    public final PointF lastMidPoint = new PointF();
    public TouchMatrixState(EditSurfaceHost glView, MatrixTransform matrixListener) {
        if (glView != null) {
            this.glView = glView;
        }

        this.matrixListener = matrixListener;
        android.opengl.Matrix.setIdentityM(this.matrix, 0);
    }

    /**
     * Euclidean pixel distance between pointers 0 and 1, so the event must hold at least two
     * pointers. For example, (0,0) and (30,40) give 50.
     */
    public static float getSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (dy * dy + dx * dx));
    }

    /**
     * Maps normalized corners back to pixels: x goes from [-1,1] to [0,width], and y is flipped so
     * +1 becomes 0. For example, width 1000 and x -0.5 give (-0.25+0.5)*1000 = 250. Requires a
     * non-null renderer.
     */
    public final RectF getViewRect(
        float[] topLeft,
        float[] bottomRight
    ) {
        EffectPipeline renderer = this.renderer;
        float surfaceWidth = renderer.surfaceWidth;
        float surfaceHeight = renderer.surfaceHeight;

        float left = (topLeft[0] * 0.5F + 0.5F) * surfaceWidth;
        float top = (1.0F - (topLeft[1] * 0.5F + 0.5F)) * surfaceHeight;
        float right = (bottomRight[0] * 0.5F + 0.5F) * surfaceWidth;
        float bottom = (1.0F - (bottomRight[1] * 0.5F + 0.5F)) * surfaceHeight;

        return new RectF(left, top, right, bottom);
    }

    /**
     * Averages the first two pointers in pixels, normalizes the result, and writes it into the
     * given PointF instead of allocating a new one.
     */
    public final void getMidPoint(PointF pointF, MotionEvent motionEvent) {
        float newX = this.toNormX((motionEvent.getX(1) + motionEvent.getX(0)) / 2.0f);
        float newY = this.toNormY((motionEvent.getY(1) + motionEvent.getY(0)) / 2.0f);
        pointF.set(newX, newY);
    }

    /**
     * Multiplies the four quad vertices, read as x,y pairs at indices 0 to 7, by the given matrix.
     * The vertices come from renderer.vertices, or from FULL_QUAD when there is no renderer.
     */
    public final boolean isOutOfBounds(float[] vector) {
        float[] vertices = EffectPipeline.FULL_QUAD;
        EffectPipeline renderer = this.renderer;
        if (renderer != null) {
            vertices = renderer.vertices;
        }

        float[] point0 = {vertices[0], vertices[1], 0.0F, 1.0F};
        float[] point1 = {vertices[2], vertices[3], 0.0F, 1.0F};
        float[] point2 = {vertices[4], vertices[5], 0.0F, 1.0F};
        float[] point3 = {vertices[6], vertices[7], 0.0F, 1.0F};

        android.opengl.Matrix.multiplyMV(this.corner0, 0, vector, 0, point0, 0);
        android.opengl.Matrix.multiplyMV(this.corner1, 0, vector, 0, point1, 0);
        android.opengl.Matrix.multiplyMV(this.corner2, 0, vector, 0, point2, 0);
        android.opengl.Matrix.multiplyMV(this.corner3, 0, vector, 0, point3, 0);

        // True when any transformed corner has moved inside the [-1, 1] viewport,
        // i.e. the image no longer covers the whole view
        boolean outside0 = corner0[0] > -1.0F || corner0[1] > -1.0F;
        // The tests expect corner0 at (-1,-1), corner1 at (1,-1), corner2 at (-1,1) and corner3 at
        // (1,1) or beyond. With identity and vertices exactly at ±1, every test is false.
        boolean outside1 = corner1[0] < 1.0F || corner1[1] > -1.0F;
        boolean outside2 = corner2[0] > -1.0F || corner2[1] < 1.0F;
        boolean outside3 = corner3[0] < 1.0F || corner3[1] < 1.0F;

        return outside0 || outside1 || outside2 || outside3;
    }

    public final void updateMatrix() {
        EffectPipeline renderer = this.renderer;
        if (renderer != null) {
            renderer.setMatrix(this.matrix);
            MatrixTransform listener = this.matrixListener;
            if (listener != null) {
                // The same Matrix object is reset and refilled on each update instead of being
                // reallocated.
                if (this.fitMatrix != null) {
                    this.fitMatrix.reset();
                } else {
                    this.fitMatrix = new Matrix();
                }

                float[] vertices = this.renderer.vertices;

                // Uses vertices 1 and 2, which getViewRect receives as bottom-right and top-left.
                float[] point1 = new float[]{vertices[2], vertices[3], 0.0F, 1.0F};
                float[] point2 = new float[]{vertices[4], vertices[5], 0.0F, 1.0F};
                // viewRect1 is taken from the untransformed corners before the next two lines
                // overwrite them in place. viewRect2 is then taken from the multiplied values.
                RectF viewRect1 = this.getViewRect(point2, point1);
                android.opengl.Matrix.multiplyMV(point2, 0, this.matrix, 0, point2, 0);
                android.opengl.Matrix.multiplyMV(point1, 0, this.matrix, 0, point1, 0);
                RectF viewRect2 = this.getViewRect(point2, point1);
                Matrix.ScaleToFit scaleToFit = Matrix.ScaleToFit.CENTER;
                // CENTER fitting yields a scale-and-translate that maps the untransformed image
                // rect onto the transformed one. A 2× zoom about the center maps a 100×100 rect to
                // 200×200 with the same center.
                this.fitMatrix.setRectToRect(viewRect1, viewRect2, scaleToFit);
                listener.transform(this.fitMatrix);
            }
        }

        // A render is requested whenever a view is set, even without a renderer.
        GLSurfaceView glView = this.glView;
        if (glView != null) {
            glView.requestRender();
        }
    }

    /**
     * Pixel x to normalized x: 0 maps to -1 and the view width to +1, so width 1080 and x 540 give
     * 0. Returns 1 without a renderer and reads glView's width, so glView must be set once a
     * renderer is.
     */
    public final float toNormX(float x) {
        if (this.renderer != null) {
            float surfaceWidth = (float) this.glView.getWidth();
            return x / surfaceWidth * 2.0F - 1.0F;
        } else {
            return 1.0F;
        }
    }

    /**
     * Pixel y to normalized y with the axis flipped: the top maps to +1 and the bottom to -1. For
     * example, height 2000 and y 500 give 1 - 0.5 = 0.5.
     */
    public final float toNormY(float y) {
        if (this.renderer != null) {
            float surfaceHeight = (float) this.glView.getHeight();
            return 1.0F - y / surfaceHeight * 2.0F;
        } else {
            return 1.0F;
        }
    }
}
