package D1;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** The view bindings' child-view lookup under this name: util.ChildViewFinder does the work. */
public final class ViewBindings {
  private ViewBindings() {
  }

  @Nullable
  public static <T extends View> T findChildViewById(@IdRes int id, View rootView) {
    return util.ChildViewFinder.findChildViewById(id, rootView);
  }
}
