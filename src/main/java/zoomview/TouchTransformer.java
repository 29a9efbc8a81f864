/*
 * Shared state of a GL zoom. It holds a column-major 4x4 matrix whose entries [0] and [5] are the
 * scale and [12] and [13] the translation, in normalized device coordinates, plus the gesture
 * baselines that GestureTouchListener and the snap-back animation update. Screen pixels come in
 * through toNormalizedX/Y. hasVisibleCorner maps the renderer's quad vertices through a matrix
 * into four corner fields, which the edge-visibility checks then read, so it must run before them.
 * applyTransform hands the matrix to the renderer and, when a MatrixTransform is set, an
 * equivalent view-space android.graphics.Matrix to that listener.
 */
package zoomview;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.gl2.EffectPipeline;

import zoom.MatrixTransform;

public final class TouchTransformer implements Transformable {
    /**
     * Transformed quad corners written by hasVisibleCorner; corner0 and corner3 feed the edge
     * checks.
     */
    public final float[] corner0 = new float[4];
    public final float[] corner1 = new float[4];
    public final float[] corner2 = new float[4];
    public final float[] corner3 = new float[4];
    /**
     * Reused between applyTransform calls and created on first use.
     */
    public Matrix rectMatrix;

    public ZoomSurfaceView surfaceView;
    public EffectPipeline renderer;
    public final MatrixTransform listener;

    public boolean scaleEnabled = true;

    public boolean translateEnabled = true;

    /**
     * True while a snap-back animation runs; gesture moves are skipped meanwhile.
     */
    public boolean animating = false;

    public final float[] transform = new float[16];
    public final PointF midpoint = new PointF();
    /**
     * Finger distance in pixels at the last pinch step; it starts at 1.
     */
    public float lastSpan = 1.0F;

    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public final PointF lastMidpoint = new PointF();
    /**
     * Time in ms of the last listener update, used to throttle applyTransform.
     */
    public long lastUpdateTime = 0L;

    public TouchTransformer(ZoomSurfaceView surfaceView, MatrixTransform matrixTransform) {
        if (surfaceView != null) {
            this.surfaceView = surfaceView;
        }
        this.listener = matrixTransform;
        android.opengl.Matrix.setIdentityM(this.transform, 0);
    }

    public final float toNormalizedX(float screenX) {
        // Maps pixels to the -1..1 range; for example, x 270 on a 1080-wide surface gives -0.5.
        // Without a renderer every input maps to 1.
        return this.renderer != null ? (screenX / this.surfaceView.getWidth()) * 2.0F - 1.0F : 1.0F;
    }

    public final float toNormalizedY(float screenY) {
        // Y is flipped so the top edge is 1 and the bottom -1: y 0 gives 1, and y equal to the
        // height gives -1.
        return this.renderer != null ? 1.0F - (screenY / this.surfaceView.getHeight()) * 2.0F : 1.0F;
    }

    public static boolean approxEquals(float a, float b) {
        return Math.abs(a - b) < 1e-05;
    }

    /**
     * Distance in pixels between pointers 0 and 1; it needs at least two pointers.
     */
    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Compute meaningful rect based on transformation and view size
     */
    public final RectF computeRect(float[] tl, float[] br) {
        float screenWidth = this.renderer.surfaceWidth;
        float screenHeight = this.renderer.surfaceHeight;
        // Inverse of the normalization, using the renderer's surface size. On a 1000x2000 surface,
        // tl (-0.5, 0.5) gives left 250 and top 500.
        float l = (tl[0] * 0.5F + 0.5F) * screenWidth;
        float t = (1.0F - (tl[1] * 0.5F + 0.5F)) * screenHeight;
        float r = (br[0] * 0.5F + 0.5F) * screenWidth;
        float b = (1.0F - (br[1] * 0.5F + 0.5F)) * screenHeight;
        return new RectF(l, t, r, b);
    }

    public final float getTranslateX() {
        return this.transform[12];
    }

    public final float getTranslateY() {
        return this.transform[13];
    }

    /**
     * Check if top edge of image is visible
     */
    public final boolean isTopVisible() {
        return this.corner0[1] > -1.0F;
    }

    /**
     * Check if left edge of image is visible
     */
    public final boolean isLeftVisible() {
        return this.corner0[0] > -1.0F;
    }

    /**
     * Check if right edge of image is visible
     */
    public final boolean isRightVisible() {
        return this.corner3[0] < 1.0F;
    }

    /**
     * Check if bottom edge of image is visible
     */
    public final boolean isBottomVisible() {
        return this.corner3[1] < 1.0F;
    }

    /**
     * Compute normalized midpoint of two fingers
     */
    public final void computeMidpoint(PointF output, MotionEvent event) {
        // Averages the two pointers in pixels, then normalizes; it needs at least two pointers.
        float x = (event.getX(0) + event.getX(1)) / 2.0F;
        float nx = toNormalizedX(x);
        float y = (event.getY(0) + event.getY(1)) / 2.0F;
        float ny = toNormalizedY(y);
        output.set(nx, ny);
    }

    /**
     * Check if any corner of the current view is visible on screen.
     *
     * @param matrix Transform matrix
     * @return If any corner is visible
     */
    public final boolean hasVisibleCorner(float[] matrix) {
        // Falls back to the full-screen quad when no renderer is attached.
        float[] v = EffectPipeline.FULL_QUAD;
        if (this.renderer != null) {
            v = this.renderer.vertices;
        }
        float[] v0 = new float[]{v[0], v[1], 0.0F, 1.0F};
        float[] v2 = new float[]{v[2], v[3], 0.0F, 1.0F};
        float[] v4 = new float[]{v[4], v[5], 0.0F, 1.0F};
        float[] v6 = new float[]{v[6], v[7], 0.0F, 1.0F};

        // Compute new vertices with transformation
        android.opengl.Matrix.multiplyMV(this.corner0, 0, matrix, 0, v0, 0);
        android.opengl.Matrix.multiplyMV(this.corner1, 0, matrix, 0, v2, 0);
        android.opengl.Matrix.multiplyMV(this.corner2, 0, matrix, 0, v4, 0);
        android.opengl.Matrix.multiplyMV(this.corner3, 0, matrix, 0, v6, 0);

        // One corner in screen space is enough
        boolean c0 = this.corner0[0] > -1.0F || this.corner0[1] > -1.0F;
        boolean c1 = this.corner1[0] < 1.0F || this.corner1[1] > -1.0F;
        boolean c2 = this.corner2[0] > -1.0F || this.corner2[1] < 1.0F;
        boolean c3 = this.corner3[0] < 1.0F || this.corner3[1] < 1.0F;
        // True as soon as any one of the eight comparisons holds.
        return c0 || c1 || c2 || c3;
    }

    /**
     * Apply transformation to surface view
     */
    public final void applyTransform() {
        ZoomSurfaceView surfaceView = this.surfaceView;
        EffectPipeline renderer = this.renderer;
        // Without a renderer nothing is applied or drawn.
        if (renderer != null) {
            if (this.listener != null) {
                long now = System.currentTimeMillis();
                long updateDiff = now - lastUpdateTime;

                // With a listener, calls arriving within 8 ms of the last applied update are
                // dropped, not deferred, although the caller has already changed the matrix.
                if (updateDiff > 8L) {
                    if (this.rectMatrix != null) {
                        this.rectMatrix.reset();
                    } else {
                        this.rectMatrix = new Matrix();
                    }
                    float[] v = this.renderer.vertices;
                    float[] v2 = new float[]{v[2], v[3], 0.0F, 1.0F};
                    float[] v4 = new float[]{v[4], v[5], 0.0F, 1.0F};
                    // Pixel rects of the quad spanned by vertices 4 and 2, before and after the GL
                    // transform.
                    RectF before = computeRect(v4, v2);
                    android.opengl.Matrix.multiplyMV(v4, 0, this.transform, 0, v4, 0);
                    android.opengl.Matrix.multiplyMV(v2, 0, this.transform, 0, v2, 0);

                    RectF after = computeRect(v4, v2);
                    // setRectToRect with CENTER gives a uniform scale plus translation that maps
                    // the untransformed rect onto the transformed one, so the listener can mirror
                    // the zoom in view coordinates.
                    this.rectMatrix.setRectToRect(before, after, Matrix.ScaleToFit.CENTER);
                    this.listener.transform(this.rectMatrix);
                    this.renderer.setMatrix(this.transform);
                    if (surfaceView != null) {
                        surfaceView.requestRender();
                    }
                    this.lastUpdateTime = now;
                }
            } else {
                // Without a listener every call is applied and rendered, with no throttling.
                renderer.setMatrix(this.transform);
                if (surfaceView != null) {
                    surfaceView.requestRender();
                }
            }
        }
    }

    public final float getScaleLimitX() {
        // Reciprocal of the renderer's scaleX, or 1 without a renderer. The snap-back multiplies
        // it by the zoom scale for vertical edges, and getScaleLimitY for horizontal ones.
        return this.renderer != null ? 1.0F / this.renderer.scaleX : 1.0F;
    }

    public final float getScaleLimitY() {
        return this.renderer != null ? 1.0F / this.renderer.scaleY : 1.0F;
    }
}
