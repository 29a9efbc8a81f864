/*
 * An image view that, once it holds a drawable, takes the width offered by its parent and sets its
 * height from the drawable's aspect ratio; without a drawable it measures normally.
 */
package zoom;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.AppHelper;

public final class IconImageView extends AppCompatImageView {
  {
    AppHelper.decodeString("", "");
  }

  public IconImageView(Context context) {
    super(context, null, 0);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (getDrawable() != null) {
      // The spec's size is taken whatever its mode.
      final int fixedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
      // Height follows the drawable's aspect ratio for the given width.
      final int calculatedHeight = (int) Math.ceil((float) fixedWidth * getDrawable().getIntrinsicHeight()
        / getDrawable().getIntrinsicWidth());
      // E.g. width 300 with a 200x100 drawable gives ceil(300 * 100 / 200) = 150; ceil rounds
      // partial pixels up.
      setMeasuredDimension(fixedWidth, calculatedHeight);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
