package util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** The child-view lookup that the view bindings call: the first descendant of rootView with the id. */
public final class ChildViewFinder {
  private ChildViewFinder() {
  }

  @Nullable
  public static <T extends View> T findChildViewById(@IdRes int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  @Nullable
  public static <T extends View> T findChildView(@IdRes int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  @Nullable
  public static <T extends View> T findChild(@IdRes int id, View rootView) {
    return findChildViewById(id, rootView);
  }
}
