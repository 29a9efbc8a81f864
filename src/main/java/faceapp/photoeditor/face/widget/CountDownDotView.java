/*
 * Shows two RoundedImageView dots inflated from a layout into this LinearLayout. Its setters
 * restyle both dots together: color, margins and square size. The dot fields are set once in the
 * constructor and read by the setters.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.rounded.RoundedImageView;

public class CountDownDotView extends LinearLayout {

  public final RoundedImageView firstDot;
  public final RoundedImageView secondDot;

  public CountDownDotView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // Passing this with attach set to true adds the inflated content as children, so rootView is
    // this view and the lookups search it.
    View rootView = LayoutInflater.from(getContext())
        .inflate(2131558507, this, true);

    firstDot = rootView.findViewById(R.id.view_dot1);
    secondDot = rootView.findViewById(R.id.view_dot2);
  }

  public void setDotColor(int color) {
    firstDot.setBackgroundColor(color);
    secondDot.setBackgroundColor(color);
  }

  public void setDotLeftMargin(int marginInPx) {
    ViewGroup.MarginLayoutParams firstDotLayoutParams = (ViewGroup.MarginLayoutParams) firstDot.getLayoutParams();
    // The same value goes to the left and right margins, and top and bottom are reset to zero; the
    // cast works because LinearLayout params support margins.
    firstDotLayoutParams.setMargins(marginInPx, 0, marginInPx, 0);

    ViewGroup.MarginLayoutParams secondDotLayoutParams = (ViewGroup.MarginLayoutParams) secondDot.getLayoutParams();
    secondDotLayoutParams.setMargins(marginInPx, 0, marginInPx, 0);
  }

  public void setDotTopMargin(int marginInPx) {
    ViewGroup.MarginLayoutParams secondDotLayoutParams = (ViewGroup.MarginLayoutParams) secondDot.getLayoutParams();
    secondDotLayoutParams.topMargin = marginInPx;
  }

  public void setDotWidth(int widthInPx) {
    ViewGroup.LayoutParams firstDotParams = firstDot.getLayoutParams();
    // Width and height get the same value so each dot stays square, and setLayoutParams triggers a
    // new layout at the new size.
    firstDotParams.width = widthInPx;
    firstDotParams.height = widthInPx;
    firstDot.setLayoutParams(firstDotParams);

    ViewGroup.LayoutParams secondDotParams = secondDot.getLayoutParams();
    secondDotParams.width = widthInPx;
    secondDotParams.height = widthInPx;
    secondDot.setLayoutParams(secondDotParams);
  }
}
