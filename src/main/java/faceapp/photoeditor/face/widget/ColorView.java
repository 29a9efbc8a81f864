/*
 * Draws a round swatch sized to the smaller half-side of the view. When the view is selected, a
 * ring in borderColor hugs its edge. Unless it is the picker cell, a filled dot in color sits
 * inside, one ring width in from the ring. The fields are read on every draw.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import android.view.View;

/** Shows one paint colour as a dot, ringed in its border colour while selected. */
public class ColorView extends View {
    public int color;
    public int borderColor;
    /** The picker cell: no colour dot of its own. */
    public boolean isStraw;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // The ring is an eighth of the radius: a 64-pixel-wide view gives radius 32 and ring 4.
        float ring = radius / 8f;
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so radius - ring/2 (32 - 2 = 30) puts the ring
            // between 28 and 32, with its outer edge on the view bound.
            canvas.drawCircle(cx, cy, radius - ring / 2f, paint);
        }
        if (!isStraw) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // The dot ends two rings in (32 - 8 = 24), leaving a one-ring gap below the ring's
            // inner edge at 28.
            canvas.drawCircle(cx, cy, radius - ring * 2f, paint);
        }
    }
}
