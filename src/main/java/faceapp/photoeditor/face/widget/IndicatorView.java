package faceapp.photoeditor.face.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public int pageCount;
    public int currentPage;

    public final Paint activePaint;

    public final Paint inactivePaint;

    public final int lineLength;


    public final int dotSize;


    public final int dotSpacing;


    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint();
        inactivePaint.setAntiAlias(true);

        inactivePaint.setColor(ContextCompat.getColor(context, 2131099698));
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        lineLength = (int) context.getResources().getDimension(2131165725);
        dotSize = (int) context.getResources().getDimension(2131165785);
        dotSpacing = (int) context.getResources().getDimension(2131165809);
        activePaint.setStrokeWidth(dotSize);
        activePaint.setColor(ContextCompat.getColor(context, 2131099688));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }

        int totalWidth = lineLength + (dotSize + dotSpacing) * (pageCount - 1);
        final int startPos =  (getWidth() - totalWidth) / 2;

        int i;
        for (i = 0; i < pageCount; i++) {
            if (i == currentPage) {
                int center = startPos + (dotSize + dotSpacing) * i;
                canvas.drawLine(center, dotSize / 2f, center + lineLength, dotSize / 2f, activePaint);
            } else if (i < currentPage) {
                int center = startPos + (dotSize + dotSpacing) * i;
                canvas.drawCircle(center, dotSize / 2f, dotSize / 2f, inactivePaint);
            } else {
                int center = startPos + lineLength + dotSpacing + (dotSize + dotSpacing) * (i - 1) + dotSpacing;
                canvas.drawCircle(center, dotSize / 2f, dotSize / 2f, inactivePaint);
            }
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        requestLayout();
    }
}
