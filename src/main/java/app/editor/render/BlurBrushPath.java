package app.editor.render;

import app.bitmap.AppUtils;
import app.bitmap.FileShareUtils;
import app.strings.AppendHelper;
import app.support.AppHelper;

import android.graphics.BlurMaskFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class BlurBrushPath extends SmoothPath {

    static {
        AppHelper.decodeString("", "");
    }

    @Override
    public final void init() {
        context = FileShareUtils.appContext;
        Matrix matrix = new Matrix();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AppUtils.dpToPx(context, strokeWidth));
        paint.setMaskFilter(new BlurMaskFilter(strokeWidth * 2.0f, BlurMaskFilter.Blur.NORMAL));
        paint.setPathEffect(new CornerPathEffect(10.0f));
        paint.setColor(0);
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(AppUtils.dpToPx(context, strokeWidth));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppHelper.decodeString("", ""));
        stringBuilder.append(dirty);
        stringBuilder.append(AppHelper.decodeString("", ""));
        AppendHelper.appendValue(stringBuilder, defaultStrokeWidth, "RCAJUB1pKnQZaUt0PQ==", "MX3ZBXmK");
        stringBuilder.append(points.toString());
        stringBuilder.append(AppHelper.decodeString("", ""));
        stringBuilder.append(paint.getStrokeWidth());
        stringBuilder.append(AppHelper.decodeString("", ""));
        stringBuilder.append(callback);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
