/*
 * Binds the face_refine layout, whose ConstraintLayout root holds one required FontTextView with
 * the ID progress_text. Both inflate overloads inflate without attaching. They add the view to the
 * parent only when asked, then pass the root to bind, which fails at once if the child is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class FaceRefineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView progressText;

  private FaceRefineBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView progressText) {
    this.rootView = rootView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceRefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceRefineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the returned root as the
    // inflated view itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.face_refine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceRefineBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block reaches the throw only through break, so id still names the missing
    // child's resource for the message.
    missingId: {
      id = R.id.progress_text;
      FontTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FaceRefineBinding((ConstraintLayout) rootView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
