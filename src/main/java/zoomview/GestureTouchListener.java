/*
 * Drives the shared TouchTransformer from touch events. Single-finger moves pan, two-finger moves
 * pinch-zoom about the finger midpoint, and lifting or cancelling animates the transform back to a
 * scale between 1 and 8 with the image edges pulled to the screen border. All positions are kept
 * in normalized device coordinates (-1 to 1, y up) through the transformer. Every change ends in
 * applyTransform, which pushes the matrix to the renderer. Pointer-down events store the baseline
 * span and midpoint that the next pinch move divides by and subtracts from, and moves are skipped
 * while the transformer's animating flag is set.
 */
package zoomview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.View;

import app.bitmap.ExecutorHolder;
import app.photo.util.Http2Utils;
import app.zoom.AnimationTask;
import app.zoom.ZoomState;

import zoom.MatrixTransform;

public final class GestureTouchListener implements View.OnTouchListener {
    /**
     * Set through ZoomSurfaceView.setForbiddenTouch. When true, every event is consumed without
     * touching the transform.
     */
    public boolean forbidden;
    public final TouchTransformer transformer;

    public GestureTouchListener(ZoomSurfaceView surfaceView, MatrixTransform matrixTransform) {
        this.transformer = new TouchTransformer(surfaceView, matrixTransform);
    }

    /**
     * Sets the transform so that the given screen rect is mapped onto the image quad.
     */
    public final void zoomToRect(RectF rect) {
        TouchTransformer transformer = this.transformer;
        if (transformer != null) {
            if (transformer.renderer != null) {
                // Starts from identity, so the result is exactly translate(center) times scale,
                // independent of any earlier zoom or pan.
                Matrix.setIdentityM(transformer.transform, 0);
                float[] v = transformer.renderer.vertices;
                float[] v4 = new float[]{v[4], v[5], 0.0F, 1.0F};
                float[] v0 = new float[]{transformer.toNormalizedX(rect.left), transformer.toNormalizedY(rect.top), 0.0F, 1.0F};
                float[] v2 = new float[]{transformer.toNormalizedX(rect.centerX()), transformer.toNormalizedY(rect.centerY()), 0.0F, 1.0F};
                float centerX = v2[0];
                // The quad vertex at vertices[4..5] is scaled to land on the rect's left-top
                // corner while the quad origin lands on the rect center. Example: a 1000x1000
                // surface and rect (250,250,750,750) give left -0.5, top 0.5 and center (0,0);
                // with that vertex at (-1,1), the scale is 0.5 on both axes.
                float scaleX = (v0[0] - centerX) / v4[0];
                float centerY = v2[1];
                float scaleY = (v0[1] - centerY) / v4[1];
                float[] s = new float[16];
                Matrix.setIdentityM(s, 0);
                Matrix.scaleM(s, 0, scaleX, scaleY, 1.0F);
                float[] t = new float[16];
                Matrix.setIdentityM(t, 0);
                Matrix.translateM(t, 0, centerX, centerY, 0.0F);
                // multiplyMM(t, s) applies the scale first and the translation second, so the
                // translation itself is not scaled.
                Matrix.multiplyMM(transformer.transform, 0, t, 0, s, 0);
            }
            // Without a renderer the transform is left as is, and applyTransform returns without
            // drawing.
            transformer.applyTransform();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (forbidden) {
            return true;
        }
        TouchTransformer transformer = this.transformer;
        switch (event.getActionMasked()) {
            // Records the normalized down position as the pan baseline.
            case 0:
                transformer.lastX = transformer.toNormalizedX(event.getX());
                transformer.lastY = transformer.toNormalizedY(event.getY());
                return true;
            case 1:
            case 3: {
                // Animate back into the allowed scale range and the image bounds
                ZoomState zoomState = new ZoomState();
                zoomState.durationMs = 150;
                float translateX = transformer.getTranslateX();
                float translateY = transformer.getTranslateY();
                float[] transform = transformer.transform;
                float scale = transform[0];
                // At or below 1x, the image snaps back to unscaled and centered.
                if (scale <= 1.0F) {
                    zoomState.scale = 1.0F;
                    zoomState.translateX = 0.0F;
                    zoomState.translateY = 0.0F;
                } else {
                    if (scale > 8.0F) {
                        zoomState.scale = 8.0F;
                        PointF midpoint = transformer.midpoint;
                        float midX = midpoint.x;
                        // Keeps the point under the last pinch midpoint fixed while clamping to
                        // 8x, using t' = m - (m - t) / s * 8. Example: m = 0.2, t = 0.5 and s = 10
                        // give 0.2 + 0.24 = 0.44.
                        translateX = midX - (midX - transformer.getTranslateX()) / transform[0] * 8.0F;
                        float midY = midpoint.y;
                        translateY = midY - (midY - transformer.getTranslateY()) / transform[0] * 8.0F;
                        float[] matrix = new float[16];
                        Matrix.setIdentityM(matrix, 0);
                        matrix[5] = matrix[0] = zoomState.scale;
                        matrix[12] = translateX;
                        matrix[13] = translateY;
                        // Updates the corners used by the edge checks below
                        transformer.hasVisibleCorner(matrix);
                    } else {
                        zoomState.scale = scale;
                        // Between 1x and 8x the scale is kept. If hasVisibleCorner reports false,
                        // the gesture ends with no animation; otherwise the call has refreshed the
                        // corners used by the edge checks.
                        if (!transformer.hasVisibleCorner(transform)) {
                            return true;
                        }
                    }
                    // Horizontal snap. With both side edges inside the screen the image is
                    // centered; with one inside, it is shifted so that edge meets the border,
                    // using getScaleLimitY() times the scale. Example: limit 1 and scale 2 put the
                    // quad at -2..2, and translateX -1 moves it to -3..1 with the right edge on
                    // the border. A product of 1 or less centers it.
                    if (transformer.isLeftVisible() && transformer.isRightVisible()) {
                        zoomState.translateX = 0.0F;
                    } else if (transformer.isRightVisible()) {
                        if (transformer.getScaleLimitY() * zoomState.scale > 1.0F) {
                            zoomState.translateX = 1.0F - transformer.getScaleLimitY() * zoomState.scale;
                        } else {
                            zoomState.translateX = 0.0F;
                        }
                    } else if (!transformer.isLeftVisible()) {
                        // No side edge is visible, so the current translation, or the one clamped
                        // above, is kept.
                        zoomState.translateX = translateX;
                    } else {
                        if (transformer.getScaleLimitY() * zoomState.scale > 1.0F) {
                            zoomState.translateX = transformer.getScaleLimitY() * zoomState.scale - 1.0F;
                        } else {
                            zoomState.translateX = 0.0F;
                        }
                    }
                    // Vertical snap mirrors the horizontal one using getScaleLimitX(). A visible
                    // top edge gives limit*scale - 1, and a visible bottom edge gives 1 -
                    // limit*scale.
                    if (transformer.isBottomVisible() && transformer.isTopVisible()) {
                        zoomState.translateY = 0.0F;
                    } else if (transformer.isTopVisible()) {
                        if (transformer.getScaleLimitX() * zoomState.scale > 1.0F) {
                            zoomState.translateY = transformer.getScaleLimitX() * zoomState.scale - 1.0F;
                        } else {
                            zoomState.translateY = 0.0F;
                        }
                    } else if (!transformer.isBottomVisible()) {
                        zoomState.translateY = translateY;
                    } else {
                        if (transformer.getScaleLimitX() * zoomState.scale > 1.0F) {
                            zoomState.translateY = 1.0F - transformer.getScaleLimitX() * zoomState.scale;
                        } else {
                            zoomState.translateY = 0.0F;
                        }
                    }
                }
                int durationMs = zoomState.durationMs;
                if (durationMs >= 0) {
                    // Step count from the duration: 150 * 0.12 + 0.5 = 18.5, rounded to 19. Each
                    // step then adds one nineteenth of the gap between the current and target
                    // values.
                    int n = Math.round(durationMs * 0.12F + 0.5F);
                    float steps = n;
                    float scaleChange = (zoomState.scale - transform[0]) / steps;
                    float translateXChange = (zoomState.translateX - transformer.getTranslateX()) / steps;
                    float translateYChange = (zoomState.translateY - transformer.getTranslateY()) / steps;
                    // The task runs through ExecutorHolder with the step count, the per-step
                    // deltas and the target state.
                    ExecutorHolder.execute(new AnimationTask(transformer, n, scaleChange, translateXChange, translateYChange, zoomState, 1));
                }
                return true;
            }
            case 2: {
                if (event.getPointerCount() >= 2) {
                    // A pinch is ignored while an animation runs or zoom is disabled; the baseline
                    // span and midpoint then stay unchanged.
                    if (transformer.animating || !transformer.scaleEnabled) {
                        return true;
                    }
                    // Handling pinch and zoom
                    float[] transform = transformer.transform;
                    float oldScale = transform[0];

                    float span = TouchTransformer.spacing(event);
                    float lastSpan = transformer.lastSpan;
                    // Ratio of the current finger distance to the distance at the previous pinch
                    // step or at pointer-down.
                    float scaleFactor = span / lastSpan;
                    float currentScale = transform[0];
                    if (currentScale < 1.0F && span < lastSpan) {
                        // Below 1x and still shrinking, the factor is moved 75% of the way toward
                        // 1 to resist; 0.8 becomes 0.95.
                        scaleFactor = scaleFactor + (1.0F - scaleFactor) * 0.75F;
                    } else if (currentScale > 8.0F && span > lastSpan) {
                        // Above 8x and still growing, the factor goes through
                        // Http2Utils.computeOffset with 1 and 0.75 as its other arguments.
                        scaleFactor = Http2Utils.INSTANCE.computeOffset(scaleFactor, 1.0F, 0.75F, scaleFactor);
                    }

                    transformer.lastSpan = span;
                    // scaleM multiplies on the right, so only the scale entries [0] and [5] change
                    // and the translation stays.
                    Matrix.scaleM(transform, 0, scaleFactor, scaleFactor, 1.0F);

                    PointF midpoint = transformer.midpoint;
                    transformer.computeMidpoint(midpoint, event);
                    float x = midpoint.x;
                    float y = midpoint.y;
                    PointF lastMidpoint = transformer.lastMidpoint;
                    float dx = x - lastMidpoint.x;
                    // Dividing by the new scale cancels the scale that translateM applies. As a
                    // result, the translation moves by two thirds of the midpoint's normalized
                    // shift.
                    float newScale = transform[0];

                    // Follow the movement of the midpoint of the two fingers
                    Matrix.translateM(transform, 0, dx / newScale * 0.6666667F, (y - lastMidpoint.y) / newScale * 0.6666667F, 0.0F);
                    lastMidpoint.set(x, y);
                    // Rewrites the translation so the image point under the midpoint stays there
                    // across the scale change: t' = x - (x - t) / old * new. Example: old 2, new
                    // 3, x 0.4 and t 0 give -0.2, and image point 0.2 still maps to 0.2 * 3 - 0.2
                    // = 0.4.
                    transform[12] = x - (x - transformer.getTranslateX()) / oldScale * transform[0];
                    transform[13] = y - (y - transformer.getTranslateY()) / oldScale * transform[0];
                    transformer.applyTransform();
                    return true;
                }
                // Panning is ignored during an animation or when moving is disabled.
                if (transformer.animating || !transformer.translateEnabled) {
                    return true;
                }
                // Handling single finger moving
                float x = transformer.toNormalizedX(event.getX());
                float y = transformer.toNormalizedY(event.getY());
                float dx = x - transformer.lastX;
                float[] transform = transformer.transform;
                // Uses the same cancellation as the pinch pan, so a 0.3 finger shift moves the
                // image 0.2 at any scale.
                float scale = transform[0];

                // Pan by the finger delta, damped and divided by the current scale
                Matrix.translateM(transform, 0, dx / scale * 0.6666667F, (y - transformer.lastY) / scale * 0.6666667F, 0.0F);
                // The baselines move every step, so the next delta is relative to this event.
                transformer.lastX = x;
                transformer.lastY = y;
                transformer.applyTransform();
                return true;
            }
            case 4:
            default:
                return true;
            case 5:
                // A second finger sets the pinch baselines. Without them, the first pinch move
                // would divide by a stale span, which is initially 1.
                transformer.computeMidpoint(transformer.lastMidpoint, event);
                transformer.lastSpan = TouchTransformer.spacing(event);
                return true;
            case 6:
                if (event.getPointerCount() == 2) {
                    // The pan baseline moves to the finger that remains, in normalized
                    // coordinates, so panning continues without a jump.
                    int n = event.getActionIndex() == 1 ? 0 : 1;
                    transformer.lastX = transformer.toNormalizedX(event.getX(n));
                    transformer.lastY = transformer.toNormalizedY(event.getY(n));
                }
                return true;
        }
    }
}
