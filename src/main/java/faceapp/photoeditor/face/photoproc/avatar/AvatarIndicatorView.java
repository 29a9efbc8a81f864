/*
 * Draws a page indicator along the top edge, centred horizontally: the current page is a short
 * round-capped line, every other page is a circle, and nothing is drawn for fewer than two pages.
 * setPageCount requests a new layout, while setCurrentPage only redraws.
 */
package faceapp.photoeditor.face.photoproc.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

public class AvatarIndicatorView extends View {
  public final int lineLength;
  public final int dotDiameter;
  public final int dotGap;
  public final Paint inactivePaint;
  public final Paint activePaint;
  public final Context context;
  public int pageCount;
  public int currentPage;

  public AvatarIndicatorView(Context context) {
    this(context, null);
  }

  public AvatarIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs, -1);

    activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    this.context = context;
    this.inactivePaint = new Paint();
    this.inactivePaint.setAntiAlias(true);
    this.inactivePaint.setColor(context.getColor(R.color.bg_divider));
    this.activePaint.setStrokeCap(Paint.Cap.ROUND);

    lineLength = (int) context.getResources().getDimension(R.dimen.dp_5);
    dotDiameter = (int) context.getResources().getDimension(R.dimen.dp_5);
    dotGap = (int) context.getResources().getDimension(R.dimen.cm_dp_3);
    activePaint.setStrokeWidth(dotDiameter);
    activePaint.setColor(context.getColor(R.color.app_white_color));
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (pageCount > 1) {
      // Total width is the active line plus one dot-and-gap step per other page; for 3 pages with
      // 5px dots and line and a 3px gap, 5 + 8·2 = 21.
      int totalWidth = lineLength + (dotDiameter + dotGap) * (pageCount - 1);
      int startX = (getWidth() - totalWidth) / 2;
      for (int i = 0; i < pageCount; i++) {
        if (i == currentPage) {
          int centerX = startX + i * (dotDiameter + dotGap);
          // The stroke is as wide as a dot and round-capped, so the line reads as a pill whose
          // caps reach half a dot past each end.
          canvas.drawLine(centerX, dotDiameter / 2f, centerX + lineLength, dotDiameter / 2f, activePaint);
        } else if (i < currentPage) {
          canvas.drawCircle(startX + i * (dotDiameter + dotGap), dotDiameter / 2f, dotDiameter / 2f, inactivePaint);
        } else {
          // Pages after the current one are placed from startX + 3·gap + lineLength, one
          // dot-and-gap step per page past the first, leaving room for the line.
          canvas.drawCircle(startX + dotGap * 2 + lineLength + dotGap + (i - 1) * (dotDiameter + dotGap), dotDiameter / 2f, dotDiameter / 2f, inactivePaint);
        }
      }
    }
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
    requestLayout();
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
    invalidate();
  }
}
