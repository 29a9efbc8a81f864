/*
 * Holds typed references to the three child views of the function-item layout. inflate creates the
 * layout and delegates to bind, which looks up each child by id and throws naming the first one it
 * cannot find.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.widget.FontTextView;

import r6.ViewUtils;

public final class AdapterFuncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout funcRoot;

  @NonNull
  public final AppCompatImageView ivFuncIcon;

  @NonNull
  public final FontTextView tvFuncTitle;

  private AdapterFuncBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout funcRoot,
      @NonNull AppCompatImageView ivFuncIcon, @NonNull FontTextView tvFuncTitle) {
    this.rootView = rootView;
    this.funcRoot = funcRoot;
    this.ivFuncIcon = ivFuncIcon;
    this.tvFuncTitle = tvFuncTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root, which bind needs, rather
    // than the parent; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.av, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFuncBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the view that was missing; for
    // example, if ke is found but n7 is not, the message names n7.
    missingId: {
      id = R.id.ke;
      LinearLayout funcRoot = ViewUtils.findChildViewById(rootView, id);
      if (funcRoot == null) {
        break missingId;
      }

      id = R.id.n7;
      AppCompatImageView ivFuncIcon = ViewUtils.findChildViewById(rootView, id);
      if (ivFuncIcon == null) {
        break missingId;
      }

      id = R.id.a41;
      FontTextView tvFuncTitle = ViewUtils.findChildViewById(rootView, id);
      if (tvFuncTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, otherwise the cast throws
      // ClassCastException.
      return new AdapterFuncBinding((FrameLayout) rootView, funcRoot, ivFuncIcon, tvFuncTitle);
    }
    // Runs only after a break, converting the missing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
