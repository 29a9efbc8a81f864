/*
 * Runnable that moves a zoom matrix in fixed increments and then snaps it to a target ZoomState.
 * Mode 0 drives a TouchMatrixState and any other mode drives a TouchTransformer. In both modes
 * each step adds dScale to the scale entries and dx, dy to the translation, pushes the matrix to
 * the view, and sleeps 8 ms. The task blocks its thread for about steps × 8 ms;
 * ZoomGestureListener submits it through ExecutorHolder.
 */
package app.zoom;

import zoomview.TouchTransformer;

public final class AnimationTask implements Runnable {

    public final Object target;
    public final int steps;
    /**
     * Set to true by the constructor. In the TouchTransformer path it makes the loop return at
     * once whenever the transformer's animating flag is set.
     */
    public final boolean stopOnFinish;
    /**
     * Per-step increments: the caller divides the total change by steps, so steps additions cover
     * the whole distance before the final snap.
     */
    public final float dScale;
    public final float dx;
    public final float dy;
    /**
     * Holds the values written at the end, not the values at the start.
     */
    public final ZoomState start;
    public final int mode;

    public AnimationTask(Object target, int steps, float dScale, float dx, float dy, ZoomState start, int mode) {
        this.mode = mode;
        this.target = target;
        this.steps = steps;
        stopOnFinish = true;
        this.dScale = dScale;
        this.dx = dx;
        this.dy = dy;
        this.start = start;
    }

    @Override
    public final void run() {
        int i = 0;
        float[] matrix;

        switch (mode) {
            case 0:
                // Mode 0 requires a TouchMatrixState target; any other object fails at this cast.
                TouchMatrixState transform = (TouchMatrixState) target;
                while (i < steps) {
                    transform.glView.getClass();
                    matrix = transform.matrix;
                    if (dScale != 0.0f) {
                        // In the column-major 4×4 matrix, entries 0 and 5 are the x and y scale
                        // and are kept equal so zoom stays uniform; entries 12 and 13 are the x
                        // and y translation.
                        matrix[0] += dScale;
                        matrix[5] = matrix[0];
                    }
                    if (dx != 0.0f) {
                        matrix[12] += dx;
                    }
                    if (dy != 0.0f) {
                        matrix[13] += dy;
                    }
                    transform.updateMatrix();
                    try {
                        // With the 36 steps ZoomGestureListener computes for 300 ms, the loop
                        // sleeps 36 × 8 = 288 ms in total, plus update time.
                        Thread.sleep(8L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                }
                transform.getClass();
                matrix = transform.matrix;

                // Writing the target values directly puts the matrix exactly on start's values,
                // discarding any float rounding from the repeated additions.
                matrix[0] = start.scale;
                matrix[5] = start.scale;
                matrix[12] = start.translateX;
                matrix[13] = start.translateY;
                transform.updateMatrix();
                break;
            default:
                TouchTransformer transformer = (TouchTransformer) target;
                while (i < steps) {
                    transformer.surfaceView.getClass();
                    // Returning here also skips the final snap, so the matrix stays where the last
                    // step left it.
                    if (stopOnFinish && transformer.animating) {
                        return;
                    }
                    matrix = transformer.transform;
                    if (dScale != 0.0f) {
                        matrix[0] += dScale;
                        matrix[5] = matrix[0];
                    }
                    if (dx != 0.0f) {
                        // Unlike mode 0, the translation is rebuilt from the transformer's current
                        // getTranslateX and getTranslateY instead of being added to the stored
                        // entry.
                        matrix[12] = transformer.getTranslateX() + dx;
                    }
                    if (dy != 0.0f) {
                        matrix[13] = transformer.getTranslateY() + dy;
                    }
                    transformer.applyTransform();
                    try {
                        Thread.sleep(8L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                }
                transformer.getClass();
                matrix = transformer.transform;
                // Same final snap as in mode 0, applied through applyTransform.
                matrix[0] = start.scale;
                matrix[5] = start.scale;
                matrix[12] = start.translateX;
                matrix[13] = start.translateY;
                transformer.applyTransform();
                break;
        }
    }
}
