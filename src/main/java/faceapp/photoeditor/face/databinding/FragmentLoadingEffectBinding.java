/*
 * Binds the loading-effect layout to typed fields. inflate builds the view tree from the layout
 * and hands the root to bind, which looks up the text and progress bar children by id and wraps
 * them with the root. Only bind builds a binding, so every field it holds is non-null.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FragmentLoadingEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView loadingEffectText;

  @NonNull
  public final ProgressBar pbLoading;

  private FragmentLoadingEffectBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView loadingEffectText, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.loadingEffectText = loadingEffectText;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the parent still supplies
    // layout params. When attachToParent is true and the parent is null, this fails at addView.
    View root = inflater.inflate(R.layout.fragment_loading_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingEffectBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up. When a lookup fails and the block is left, the message below
    // names that view.
    missingId: {
      id = R.id.loading_effect_text;
      FontTextView loadingEffectText = ViewBindings.findChildViewById(rootView, id);
      if (loadingEffectText == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentLoadingEffectBinding((ConstraintLayout) rootView, loadingEffectText, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
