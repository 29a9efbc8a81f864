// Stand-in for the rating library's star view (a checkable star of the rate-the-app dialog).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A star that is filled when checked; {@code b} is the fill drawn now, {@code c} the checked fill. */
public class StarCheckView extends View {
  public float b;
  public float c;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path path = new Path();

  public StarCheckView(Context context) {
    this(context, null);
  }

  public StarCheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCheck(boolean checked) {
    c = checked ? 1f : 0f;
    b = c;
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
    path.reset();
    for (int i = 0; i < 10; i++) {
      double a = Math.PI / 5 * i - Math.PI / 2;
      float rr = i % 2 == 0 ? r : r * 0.45f;
      float x = cx + (float) Math.cos(a) * rr, y = cy + (float) Math.sin(a) * rr;
      if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
    }
    path.close();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.rgb(200, 200, 200));
    canvas.drawPath(path, paint);
    if (b > 0f) {
      paint.setColor(Color.argb((int) (255 * Math.min(1f, b)), 255, 190, 0));
      canvas.drawPath(path, paint);
    }
  }
}
