/*
 * Binds layout activity_baby_result: inflate creates the view tree and hands its root to bind,
 * which fetches six required children (two image buttons, two text buttons, two RecyclerViews) and
 * returns them in one instance. The fields are set once in the private constructor, so a binding
 * always reflects the tree it was built from; binding another tree takes another call to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

/**
 * Implements the androidx ViewBinding interface, whose only method getRoot is overridden below.
 */
public final class ActivityBabyResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView homeButton;

  @NonNull
  public final FontTextView newPhotoButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final FontTextView saveButton;

  @NonNull
  public final RecyclerView shareList;

  private ActivityBabyResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView homeButton, @NonNull FontTextView newPhotoButton, @NonNull RecyclerView resultList, @NonNull FontTextView saveButton, @NonNull RecyclerView shareList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.homeButton = homeButton;
    this.newPhotoButton = newPhotoButton;
    this.resultList = resultList;
    this.saveButton = saveButton;
    this.shareList = shareList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params; adding
    // the view to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_baby_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyResultBinding bind(@NonNull View rootView) {
    // Set before every lookup, id names the failing view once control reaches the throw.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      AppCompatImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.new_photo_button;
      FontTextView newPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoButton == null) {
        break missingId;
      }

      id = R.id.result_list;
      // The lists are found here but given no adapter or layout manager; the binding only holds
      // them.
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.save_button;
      FontTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.share_list;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to the ConstraintLayout type
      // of the field.
      return new ActivityBabyResultBinding((ConstraintLayout) rootView, backButton, homeButton, newPhotoButton, resultList, saveButton, shareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
