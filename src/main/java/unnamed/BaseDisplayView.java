package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A view that shows a photo it can zoom: where the photo is now, where it is when fitted, and its scale. */
public abstract class BaseDisplayView extends View {
    public BaseDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The scale the photo is shown at now (photo pixels to view pixels). */
    public abstract float getCurScale();

    /** Where the photo is drawn now, in view pixels. */
    public abstract RectF getDisplayRect();

    /** Where the fitted photo is, in view pixels. */
    public abstract RectF getOrgDisplayRect();

    /** The smallest zoom allowed, relative to the fit. */
    public abstract float getMinScale();
}
