/*
 * Previews a brush size as a fixed, dark translucent disc 73dp wide holding a light inner disc
 * whose diameter is eraserWidth, optionally feathered at its edge. The blur radius depends on both
 * width and feather, so setting either one recomputes it.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.DimensionUtils;

public class ChangeSizeView extends View {
    public final Paint outerPaint;
    public final Paint innerPaint;
    public final int circleSize;
    public int feather;
    public float eraserWidth;

    public ChangeSizeView(Context context) {
        this(context, null);
    }

    public ChangeSizeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        outerPaint = new Paint();
        innerPaint = new Paint();
        circleSize = (int) DimensionUtils.dpToPx(getContext(), 73.0f);
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(context.getColor(R.color.color_26272a));
        // Applied after setColor because setColor replaces the alpha as well; this leaves the disc
        // at 216 of 255.
        outerPaint.setAlpha(216);
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(context.getColor(R.color.color_f2f2f2));
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // The outer radius is 2px less than half of circleSize, so a 73dp size at 3x (219px) gives
        // about 107.5px.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (circleSize / 2f) - 2, outerPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, eraserWidth / 2, innerPaint);
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
        // Reapplies the stored feather, because the blur radius scales with the new width.
        setFeather(feather);
        invalidate();
    }

    public void setFeather(int feather) {
        this.feather = feather;
        // Example: width 100 and feather 125 give 50 × 125 / 250 = 25; zero or negative values
        // remove the blur.
        float radius = ( eraserWidth / 2 ) * feather / 250;
        // 设置边缘羽化效果
        if (radius <= 0) {
            innerPaint.setMaskFilter(null);
        } else {
            innerPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }
        invalidate();
    }
}
