/*
 * A seekbar view whose drawing bounds come from its size and one horizontal padding; setSeekbarTag
 * only requests a redraw.
 */
package zoom;

import android.graphics.Canvas;

import app.ui3.BaseView;

public final class SeekbarView extends BaseView {

  public void setSeekbarTag(boolean usePadding) {
    invalidate();
  }

  @Override public final synchronized void onDraw(Canvas canvas) {

    // Left padding is used when non-zero, else the right padding.
    final int padding = getPaddingLeft() != 0 ? getPaddingLeft() : getPaddingRight();

    final int right = getWidth() - padding;
    final int height = getHeight();
    final int width = getWidth();

    throw null;
  }

  protected SeekbarView() {
    super(null, null);
  }
}
