package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

public final class EditPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnRestore;

  @NonNull
  public final LinearLayout btnWarp;

  @NonNull
  public final FontTextView hintView;

  private EditPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnRestore, @NonNull LinearLayout btnWarp, @NonNull FontTextView hintView) {
    this.rootView = rootView;
    this.btnRestore = btnRestore;
    this.btnWarp = btnWarp;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_restore;
      LinearLayout btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_warp;
      LinearLayout btnWarp = ViewBindings.findChildViewById(rootView, id);
      if (btnWarp == null) {
        break missingId;
      }

      id = R.id.hint_view;
      FontTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      return new EditPanelBinding((ConstraintLayout) rootView, btnRestore, btnWarp, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
