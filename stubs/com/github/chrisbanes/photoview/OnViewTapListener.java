// Stand-in for chrisbanes PhotoView (not served here): the tap callback of PhotoView.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
