package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round progress indicator: a faint ring with an arc over it that starts at startAngle and
 * covers progress percent of the ring (or sweepDegree while no progress is known).
 */
public class CircularProgressView extends View {
    public float progress;
    public float startAngle = -90f;
    public float sweepDegree = 30f;
    public final List<Object> progressListeners = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
    }

    /** 0 working; set by the screen that shows it. */
    public int state;

    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }

    /** A tap on the progress cancels the work. */
    public void setCancelListener(kotlin.jvm.functions.Function0<?> listener) {
        setOnClickListener(v -> listener.invoke());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = arcPaint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0f, 360f, false, trackPaint);
        float sweep = progress > 0f ? progress / 100f * 360f : sweepDegree;
        canvas.drawArc(oval, startAngle, sweep, false, arcPaint);
    }
}
