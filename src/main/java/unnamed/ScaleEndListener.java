package unnamed;

import android.graphics.RectF;

/** Told where the photo now lies in the view after it was moved or zoomed. */
public interface ScaleEndListener {
    void onScaleEnd(RectF displayRect);
}
