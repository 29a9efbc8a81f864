/*
 * Binds the sub-classify layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds the bottom bar and the recycler view by id. The bottom bar is an included
 * layout, so it is wrapped in its own SubPageBottomBarBinding instead of being kept as a plain
 * view.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;

public final class FragmentSubClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubPageBottomBarBinding bottomBar;

  @NonNull
  public final RecyclerView rvSubClassify;

  private FragmentSubClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull SubPageBottomBarBinding bottomBar, @NonNull RecyclerView rvSubClassify) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.rvSubClassify = rvSubClassify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked, so the parent still
    // supplies layout params. When attachToParent is true and the parent is null, this throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sub_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubClassifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Binding the included bar checks the bar's own children here, so a missing child inside it
      // fails before the recycler view is looked up.
      SubPageBottomBarBinding binding_bottomBar = SubPageBottomBarBinding.bind(bottomBar);

      id = R.id.rv_sub_classify;
      RecyclerView rvSubClassify = ViewBindings.findChildViewById(rootView, id);
      if (rvSubClassify == null) {
        break missingId;
      }

      return new FragmentSubClassifyBinding((ConstraintLayout) rootView, binding_bottomBar, rvSubClassify);
    }
    // The id left over from the labeled block is the one whose lookup failed. It is resolved to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
