package app.editor.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.support.AppHelper;

import java.util.ArrayList;

public class SmoothPath extends Path {
    static {
        AppHelper.decodeString("", "");
    }

    public float strokeWidth = 12.0f;
    public final float defaultStrokeWidth = 12.0f;
    public EditorCallback callback;
    public boolean dirty;
    public final ArrayList<PointF> points = new ArrayList<>();
    public PointF lastPoint = null;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Context context;

    public SmoothPath() {
        this.init();
    }

    // Every brush overrides this to set up its paint.
    public void init() {
        throw null;
    }

    public final synchronized void addPoint(PointF pointF) {
        if (this.points.isEmpty()) {
            this.lastPoint = pointF;
            this.moveTo(lastPoint.x, lastPoint.y);
            points.add(pointF);
        } else {
            float absX = Math.abs(pointF.x - lastPoint.x);
            float absY = Math.abs(pointF.y - lastPoint.y);
            if (!(absX > 0.0f) && !(absY > 0.0f)) {
                this.lineTo(pointF.x + 0.1f, pointF.y + 0.1f);
            } else {
                this.quadTo(lastPoint.x, lastPoint.y, (pointF.x + lastPoint.x) / 2.0f, (pointF.y + lastPoint.y) / 2.0f);
            }

            points.add(pointF);
            this.lastPoint = pointF;
        }

    }
}
