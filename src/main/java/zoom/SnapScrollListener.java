/*
 * Tracks which adapter position a RecyclerView's SnapHelper would snap to while it scrolls.
 * onScrolled picks up the SnapHelper from the RecyclerView's fling listener on first use, finds
 * the current snap view, and reports a new position through onSnapPositionChanged. It calls
 * onSnapSettled on each scroll frame that has a snap view, and onScrollStateChanged calls it again
 * when scrolling goes idle. The RecyclerView is expected to have a SnapHelper attached.
 */
package zoom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public abstract class SnapScrollListener extends RecyclerView.OnScrollListener {
  /**
   * Taken from getOnFlingListener, where SnapHelper.attachToRecyclerView installs itself, and then
   * kept.
   */
  public SnapHelper snapHelper;

  /**
   * Last position reported; NO_POSITION until a scroll first finds a snap view.
   */
  public int snapPosition = RecyclerView.NO_POSITION;

  public abstract void onSnapSettled();

  public abstract void onSnapPositionChanged(int position);

  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // State changes are ignored until a snap position is known.
    if (snapPosition == RecyclerView.NO_POSITION) {
      return;
    }

    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      onSnapSettled();
    }
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (snapHelper == null) {
      final RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
      if (onFlingListener instanceof SnapHelper) {
        snapHelper = (SnapHelper) onFlingListener;
      }
    }

    View snapView = null;
    int closestSnapPosition = RecyclerView.NO_POSITION;
    if (manager != null) {
      snapView = snapHelper.findSnapView(manager);
      if (snapView != null)
        closestSnapPosition = manager.getPosition(snapView);
    }

    // No layout manager or no snap view: nothing is reported and onSnapSettled is skipped.
    if (closestSnapPosition == RecyclerView.NO_POSITION) {
      return;
    }

    // Reports only on change, so many frames over the same item produce one callback.
    if (snapPosition != closestSnapPosition) {
      snapPosition = closestSnapPosition;
      onSnapPositionChanged(closestSnapPosition);
    }

    int[] distances = snapHelper.calculateDistanceToFinalSnap(manager, snapView);

    int distancePixels = 0;

    float ratio = 0;
    if (distances != null) {
      float size;
      if (manager.canScrollHorizontally()) {
        distancePixels = distances[0];
        size = snapView.getWidth();
      } else {
        distancePixels = distances[1];
        size = snapView.getHeight();
      }
      // Remaining snap distance as a fraction of the item's size, e.g. 50 px left on a 200 px item
      // gives 0.25.
      ratio = distancePixels / size;
    }

    if (ratio > 0) {
      int prevSnapPosition = closestSnapPosition - 1;
      View prevSnapView = manager.findViewByPosition(prevSnapPosition);

      int prevDistancePixels = 0;

      float prevRatio = 0;
      int[] prevDistances = new int[2];

      if (prevSnapView != null) {
        prevDistances = snapHelper.calculateDistanceToFinalSnap(manager, prevSnapView);
      }

      if (prevDistances != null) {
        float size;
        if (manager.canScrollHorizontally()) {
          prevDistancePixels = prevDistances[0];
          size = snapView.getWidth();
        } else {
          prevDistancePixels = prevDistances[1];
          size = snapView.getHeight();
        }
        prevRatio = prevDistancePixels / size;
      }
    }

    // Called on every scroll frame that has a snap view, not only when scrolling stops.
    onSnapSettled();
  }
}
