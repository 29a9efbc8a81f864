package r6;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** The view bindings' child-view lookup under this name: util.ChildViewFinder does the work. */
public final class ViewUtils {
  private ViewUtils() {
  }

  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    return util.ChildViewFinder.findChildViewById(id, rootView);
  }
}
