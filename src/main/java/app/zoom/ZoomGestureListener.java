/*
 * Touch handler that turns one-finger drags and two-finger pinches into edits of a
 * TouchMatrixState matrix, then animates the matrix back into range when the fingers lift. Down
 * events record the starting finger position, or the pinch spacing and midpoint. Move events scale
 * and pan the matrix and push it through updateMatrix. Up and cancel events build a target
 * ZoomState that clamps the scale to [1, 8] and pulls exposed edges back, then run an
 * AnimationTask through ExecutorHolder. zoomToRect resets the matrix to frame a pixel rect.
 */
package app.zoom;

import app.bitmap.ExecutorHolder;
import app.photo.util.Http2Utils;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.View;

import zoom.MatrixTransform;

public final class ZoomGestureListener implements View.OnTouchListener {

    public final TouchMatrixState transform;

    /**
     * Set through EditSurfaceHost.setForbiddenTouch. While true, every event is consumed without
     * changing the matrix.
     */
    public boolean touchForbidden;

    public ZoomGestureListener(EditSurfaceHost host, MatrixTransform matrixListener) {
        // The state is created and owned by this listener. EditSurfaceHost.setGestureListener
        // later gives it the renderer.
        transform = new TouchMatrixState(host, matrixListener);
    }

    public final void zoomToRect(RectF srcRect) {
        TouchMatrixState state = transform;
        if (state != null) {
            // Without a renderer the matrix is left as it is and only updateMatrix runs.
            if (state.renderer != null) {
                Matrix.setIdentityM(state.matrix, 0);
                float[] vertices = state.renderer.vertices;
                float[] scaleVec = new float[]{vertices[4], vertices[5], 0.0f, 1.0f};
                float[] topLeft = new float[]{
                    state.toNormX(srcRect.left),
                    state.toNormY(srcRect.top),
                    0.0f,
                    1.0f
                };
                float[] center = new float[]{
                    state.toNormX(srcRect.centerX()),
                    state.toNormY(srcRect.centerY()),
                    0.0f,
                    1.0f
                };
                // Each scale is the rect's half-size in normalized units divided by vertex 2's
                // coordinate. For example, in a 1000 px wide view a rect from 250 to 750 has left
                // -0.5 and center 0, so a vertex x of -1 gives scaleX 0.5.
                float scaleX = (topLeft[0] - center[0]) / scaleVec[0];
                float scaleY = (topLeft[1] - center[1]) / scaleVec[1];
                float[] scaleMatrix = new float[16];
                Matrix.setIdentityM(scaleMatrix, 0);
                Matrix.scaleM(scaleMatrix, 0, scaleX, scaleY, 1.0f);
                float[] translateMatrix = new float[16];
                Matrix.setIdentityM(translateMatrix, 0);
                Matrix.translateM(translateMatrix, 0, center[0], center[1], 0.0f);
                // Translation times scale: the quad is scaled first, then its center is moved onto
                // the rect center.
                Matrix.multiplyMM(state.matrix, 0, translateMatrix, 0, scaleMatrix, 0);
            }
            state.updateMatrix();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event, so nothing reaches other handlers while touch is
        // forbidden.
        if (this.touchForbidden) {
            return true;
        }

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                transform.getClass();
                // The start position is stored in normalized units, so later deltas share the
                // units of the matrix translation.
                transform.lastX = transform.toNormX(event.getX());
                transform.lastY = transform.toNormY(event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch baseline is taken when the second finger lands, so the first
                // two-finger move compares against this spacing and midpoint.
                transform.getMidPoint(transform.lastMidPoint, event);
                transform.lastSpacing = TouchMatrixState.getSpacing(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float[] matrix = transform.matrix;
                transform.getClass();
                // The target starts at scale 1, no translation and 300 ms. The next line sets the
                // same duration again.
                ZoomState zoomState = new ZoomState();
                zoomState.durationMs = 300;

                float currentTx = matrix[12];
                float currentTy = matrix[13];
                float currentScale = matrix[0];
                // The target translation stays at the current values unless the scale clamp below
                // rewrites it.
                float targetTx = currentTx;
                float targetTy = currentTy;

                // A scale at or below 1 always returns to full size and centered.
                if (currentScale <= 1.0f) {
                    zoomState.scale = 1.0f;
                    zoomState.translateX = 0.0f;
                    zoomState.translateY = 0.0f;
                } else {
                    // Above 8, the target scale is clamped to 8 and the translation is rescaled
                    // about the last pinch midpoint so that point stays in place. For example,
                    // midpoint 0.2, tx 0.5 and scale 10 give 0.2 - (0.2-0.5)/10*8 = 0.44.
                    if (currentScale > 8.0f) {
                        zoomState.scale = 8.0f;

                        float midX = transform.tmpPoint.x;
                        targetTx = midX - ((midX - currentTx) / currentScale) * 8.0f;

                        float midY = transform.tmpPoint.y;
                        targetTy = midY - ((midY - currentTy) / currentScale) * 8.0f;

                        float[] stateMatrix = new float[16];
                        Matrix.setIdentityM(stateMatrix, 0);
                        stateMatrix[5] = stateMatrix[0] = zoomState.scale;
                        stateMatrix[12] = targetTx;
                        stateMatrix[13] = targetTy;

                        // Refreshes the corner points for the clamped matrix; the result is not used.
                        transform.isOutOfBounds(stateMatrix);
                    } else {
                        zoomState.scale = currentScale;
                        // Within [1, 8], when every corner is still beyond the viewport edge the
                        // image already covers the view, so no animation is started.
                        if (!transform.isOutOfBounds(matrix)) {
                            return true;
                        }
                    }

                    // corner0 is the corner isOutOfBounds expects at (-1,-1) and corner3 the one
                    // expected at (1,1). A gap on both x sides centers the image. A gap at corner3
                    // alone gives 1 - effectiveScale, a gap at corner0 alone gives effectiveScale
                    // - 1, and otherwise targetTx is kept.
                    if (transform.corner0[0] > -1.0f && transform.corner3[0] < 1.0f) {
                        zoomState.translateX = 0.0f;
                    } else if (transform.corner3[0] < 1.0f) {
                        // The effective scale divides by renderer.scaleY for x and by scaleX for
                        // y, and uses the zoom scale alone without a renderer. For example, scale
                        // 2 with scaleY 1 gives a translateX of -1. At or below 1 the axis is
                        // centered.
                        float effectiveScale = zoomState.scale *
                            (transform.renderer != null ? (1.0f / transform.renderer.scaleY) : 1.0f);

                        if (effectiveScale > 1.0f) {
                            zoomState.translateX = 1.0f - effectiveScale;
                        } else {
                            zoomState.translateX = 0.0f;
                        }
                    } else if (transform.corner0[0] > -1.0f) {
                        float effectiveScale = zoomState.scale *
                            (transform.renderer != null ? (1.0f / transform.renderer.scaleY) : 1.0f);

                        if (effectiveScale > 1.0f) {
                            zoomState.translateX = effectiveScale - 1.0f;
                        } else {
                            zoomState.translateX = 0.0f;
                        }
                    } else {
                        zoomState.translateX = targetTx;
                    }

                    // The y axis follows the same pattern with the corners' second coordinates: a
                    // gap at both ends centers, one-sided gaps use effectiveScale - 1 or 1 -
                    // effectiveScale, and otherwise targetTy is kept.
                    if (transform.corner3[1] < 1.0f && transform.corner0[1] > -1.0f) {
                        zoomState.translateY = 0.0f;
                    } else if (transform.corner0[1] > -1.0f) {
                        float effectiveScale = zoomState.scale *
                            (transform.renderer != null ? (1.0f / transform.renderer.scaleX) : 1.0f);

                        if (effectiveScale > 1.0f) {
                            zoomState.translateY = effectiveScale - 1.0f;
                        } else {
                            zoomState.translateY = 0.0f;
                        }
                    } else if (transform.corner3[1] < 1.0f) {
                        float effectiveScale = zoomState.scale *
                            (transform.renderer != null ? (1.0f / transform.renderer.scaleX) : 1.0f);

                        if (effectiveScale > 1.0f) {
                            zoomState.translateY = 1.0f - effectiveScale;
                        } else {
                            zoomState.translateY = 0.0f;
                        }
                    } else {
                        zoomState.translateY = targetTy;
                    }
                }

                // The duration is 300 here, so steps = (int)(0.12 × 300 + 0.5) = 36. Each
                // AnimationTask step adds one 36th of the total scale and translation change.
                int durationMs = zoomState.durationMs;
                if (durationMs >= 0) {
                    int steps = (int) ((0.12f * durationMs) + 0.5f);
                    float deltaScaleTotal = zoomState.scale - matrix[0];
                    float deltaXTotal = zoomState.translateX - matrix[12];
                    float deltaYTotal = zoomState.translateY - matrix[13];

                    // The task ends by writing zoomState's values exactly, so rounding in the
                    // per-step deltas does not remain in the matrix.
                    ExecutorHolder.execute(
                        new AnimationTask(
                            transform,
                            steps,
                            deltaScaleTotal / steps,
                            deltaXTotal / steps,
                            deltaYTotal / steps,
                            zoomState,
                            0
                        )
                    );
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Two or more pointers pinch when scalable; one pointer drags when translatable.
                // Only pointers 0 and 1 are considered.
                if (event.getPointerCount() >= 2) {
                    if (transform.scalable) {
                        float[] matrix = transform.matrix;
                        float scaleBefore = matrix[0];

                        float spacing = TouchMatrixState.getSpacing(event);
                        // The ratio of the current spacing to the previous one is applied as an
                        // incremental scale, so 200 px after 100 px doubles the current scale.
                        float scaleFactor = spacing / transform.lastSpacing;

                        // Dampen the factor when zooming past the limits
                        float currentScale = matrix[0];
                        // Pinching inward below scale 1 keeps only a quarter of the change: a
                        // factor of 0.8 becomes 0.8 + 0.2 × 0.75 = 0.95.
                        if (currentScale < 1.0F && spacing < transform.lastSpacing) {
                            scaleFactor = scaleFactor + (1.0F - scaleFactor) * 0.75F;
                        } else if (currentScale > 8.0F && spacing > transform.lastSpacing) {
                            scaleFactor = Http2Utils.INSTANCE.computeOffset(
                                scaleFactor, 1.0F, 0.75F, scaleFactor
                            );
                        }

                        // Stored right away, so the next move measures from this event rather than
                        // from the pinch start.
                        transform.lastSpacing = spacing;
                        // scaleM multiplies the first three columns, which changes entries 0 and 5
                        // but not the translation in entries 12 and 13.
                        Matrix.scaleM(matrix, 0, scaleFactor, scaleFactor, 1.0F);

                        // Pan based on midpoint movement
                        PointF midPoint = transform.tmpPoint;
                        transform.getMidPoint(midPoint, event);

                        float moveX = midPoint.x - transform.lastMidPoint.x;
                        float moveY = midPoint.y - transform.lastMidPoint.y;

                        float currentScaleMat = matrix[0];
                        // translateM adds the scale columns times the offset to the translation,
                        // so dividing by the scale cancels it and the image moves two-thirds of
                        // the finger move. For example, a move of 0.3 at scale 2 adds 0.2 to the
                        // translation.
                        Matrix.translateM(
                            matrix,
                            0,
                            moveX / currentScaleMat * 0.6666667F,
                            moveY / currentScaleMat * 0.6666667F,
                            0.0F
                        );

                        transform.lastMidPoint.set(midPoint.x, midPoint.y);

                        // Keep the midpoint fixed while scaling
                        float relCenterX = (midPoint.x - matrix[12]) / scaleBefore;
                        float relCenterY = (midPoint.y - matrix[13]) / scaleBefore;
                        matrix[12] = midPoint.x - (relCenterX * matrix[0]);
                        matrix[13] = midPoint.y - (relCenterY * matrix[0]);

                        transform.updateMatrix();
                    }
                } else if (transform.translatable) {
                    // One-finger drag: the change from the last normalized position pans the image
                    // with the same two-thirds rule used for pinches.
                    float dx = transform.toNormX(event.getX());
                    float dy = transform.toNormY(event.getY());

                    float diffX = dx - transform.lastX;
                    float diffY = dy - transform.lastY;

                    float[] matrix = transform.matrix;
                    float currentScaleMat = matrix[0];
                    Matrix.translateM(
                        matrix,
                        0,
                        diffX / currentScaleMat * 0.6666667F,
                        diffY / currentScaleMat * 0.6666667F,
                        0.0F
                    );

                    // The position is stored on every move, so each delta covers only the latest
                    // step.
                    transform.lastX = dx;
                    transform.lastY = dy;
                    transform.updateMatrix();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                transform.getClass();
                // When one of exactly two pointers lifts, the drag baseline moves to the remaining
                // finger so the switch to one-finger dragging does not jump. Action index 1 means
                // pointer 0 remains; otherwise pointer 1 does.
                if (event.getPointerCount() == 2) {
                    int remainingIndex = event.getActionIndex() != 1 ? 1 : 0;
                    transform.lastX = transform.toNormX(event.getX(remainingIndex));
                    transform.lastY = transform.toNormY(event.getY(remainingIndex));
                }
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }

    /** The zoom as the makeup page moves it. */
    public final app.gesture.MatrixController getController() {
        // Builds a new MatrixController around this listener on every call.
        return new app.gesture.MatrixController(this);
    }

    /** Shows the same part of the photo as the editor's view (its display rect). */
    public final void setDisplayRect(RectF rect) {
        // Delegates to zoomToRect, so the rect is given in view pixels and replaces the current
        // matrix.
        zoomToRect(rect);
    }
}
