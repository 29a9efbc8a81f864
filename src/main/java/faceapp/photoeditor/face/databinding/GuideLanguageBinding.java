/*
 * Binds the guide_language layout. inflate builds the view tree and hands its root to bind. bind
 * looks up five children by id: an icon, a frame, a list, a title and a spacer. It stores them
 * with the root in final fields. If any child is missing, binding stops at that child with an
 * exception naming its id, so callers either get a complete holder or nothing.
 */
package faceapp.photoeditor.face.databinding;

import util.ChildViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class GuideLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconApply;

  @NonNull
  public final FrameLayout notch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final View topSpace;

  private GuideLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconApply, @NonNull FrameLayout notch,
      @NonNull RecyclerView recyclerView, @NonNull FontTextView title, @NonNull View topSpace) {
    this.rootView = rootView;
    this.iconApply = iconApply;
    this.notch = notch;
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLanguageBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported when that view is missing.
    int id;
    // The five lookups run in field order and stop at the first miss. For example, if both notch
    // and title are absent, the break happens at notch and only notch is named.
    missingId: {
      id = R.id.icon_apply;
      AppCompatImageView iconApply = (AppCompatImageView) ChildViewFinder.findChildViewById(R.id.icon_apply, rootView);
      if (iconApply == null) {
        break missingId;
      }

      id = R.id.notch;
      FrameLayout notch = (FrameLayout) ChildViewFinder.findChildViewById(R.id.notch, rootView);
      if (notch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ChildViewFinder.findChildViewById(R.id.recyclerView, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = (FontTextView) ChildViewFinder.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_space;
      // top_space is kept as a plain View with no cast, so any widget type under that id is
      // accepted; the other four casts throw ClassCastException if the layout holds a different
      // type.
      View topSpace = ChildViewFinder.findChildViewById(R.id.top_space, rootView);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups, so a missing child is
      // reported before a wrong root type would be.
      return new GuideLanguageBinding((ConstraintLayout) rootView, iconApply, notch, recyclerView,
          title, topSpace);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuideLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here; a true attachToParent then
    // adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
