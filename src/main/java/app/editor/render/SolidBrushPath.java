package app.editor.render;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.bitmap.FileShareUtils;
import app.support.AppHelper;

public final class SolidBrushPath extends SmoothPath {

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
        paint.setColor(Color.RED);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10.0f));
    }
}
