/*
 * Vertical panel that inflates its layout through view binding, hides the colour and size cards,
 * and passes preview bitmaps to the embedded FacePicEditorView; setThemeColor only changes that
 * editor's background.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;

import unnamed.BitmapUtils;
import faceapp.photoeditor.face.databinding.EditLayoutViewNewBinding;
import unnamed.ViewUtils;

public final class EditLayoutNewView extends LinearLayout implements View.OnClickListener {

  public final EditLayoutViewNewBinding binding;

  public EditLayoutNewView(Context context) {
    this(context, null, 6);
  }

  public EditLayoutNewView(Context context, AttributeSet attributes) {
    this(context, attributes, 4);
  }

  /**
   * Bit 2 of flags drops the attributes: the one-argument constructor passes 6, so it gets none,
   * and the two-argument one passes 4 and keeps them.
   */
  public EditLayoutNewView(Context context, AttributeSet attrs, int flags) {
    super(context, (flags & 2) != 0 ? null : attrs, 0);
    EditLayoutViewNewBinding binding = EditLayoutViewNewBinding.inflate(LayoutInflater.from(context), this, true);
    this.binding = binding;
    this.setOrientation(VERTICAL);
    ViewUtils.setVisible(binding.cardColor, false);
    ViewUtils.setVisible(binding.cardSize, false);
  }

  /**
   * The editor is made visible even for an invalid bitmap, but only a valid bitmap is handed to
   * it.
   */
  public final void setPreviewBitmap(Bitmap bitmap, boolean loadProfileImage) {
    var binding = this.binding;
    ViewUtils.setVisible(binding.editView, true);

    boolean shouldLoadImage = BitmapUtils.isValid(bitmap);

    Bitmap imageToDisplay = null;
    if (shouldLoadImage) {
      FacePicEditorView faceEditorView = binding.editView;

      // The editor receives a mutable ARGB_8888 copy, so changes it makes do not reach the
      // caller's bitmap; if copy returns null, the original is passed instead.
      Bitmap copied = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      if (copied != null) {
        imageToDisplay = copied;
      } else {
        imageToDisplay = bitmap;
      }
      FacePicEditorView.initBitmap(faceEditorView, imageToDisplay, loadProfileImage, 10);
    }
  }

  public final void setThemeColor(int color) {
    this.binding.editView.setBackgroundColor(color);
  }

  @Override
  public final void onClick(View view) {
  }
}
