/*
 * Cross-fades between bitmaps that are scaled to cover the view and centred. setNewBitmap moves
 * the current image and its matrix to the previous slot and places the new one. startFadeAnimation
 * then ramps fadeInPaint from 0 to 255 and fadeOutPaint the other way over 200ms, dropping the
 * previous image at the end. A displayMode of 1 or 2 layers the current and original images
 * instead. onSizeChanged recomputes all three matrices because they depend on the view size.
 */
package faceapp.photoeditor.face.photoproc.avatar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.BitmapUtils;
import unnamed.PropertyKeys;

public final class GradualImageView extends View {
   public static final int DEFAULT_MODE = 0;
   public int displayMode;
   public int viewWidth;
   public int viewHeight;
   public Bitmap originalBitmap;
   public Bitmap currentBitmap;
   public Bitmap previousBitmap;

   public final Matrix originalMatrix;
   public final Matrix currentMatrix;
   public final Matrix previousMatrix;

   public final Paint fadeInPaint;
   public final Paint fadeOutPaint;

   public ValueAnimator animator;

   static {
     PropertyKeys.decode("", "");
   }

   public GradualImageView(Context context) {
     this(context, (AttributeSet) null, 6);
   }

   public GradualImageView(Context context, AttributeSet attrs) {
     this(context, attrs, 4);
   }

   public GradualImageView(Context context, AttributeSet attrs, int defaultAttr) {
     // Bit 2 of the mask drops the attribute set.
     super(context, (defaultAttr & 2) != 0 ? null : attrs, 0);
     originalMatrix = new Matrix();
     previousMatrix = new Matrix();
     currentMatrix = new Matrix();
     fadeInPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
     fadeOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
     new RectF();
     BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_pole);
   }

   public final Bitmap getMBmpOrg() {
     return this.originalBitmap;
   }

   public final void setMBmpOrg(Bitmap bmkOrg) {
     this.originalBitmap = bmkOrg;

   }

   public final Bitmap getMBmpCur() {
     return this.currentBitmap;
   }

   public final void setMBmpCur(Bitmap bmkCur) {
     this.currentBitmap = bmkCur;
   }

   public final Bitmap getMBmpPre() {
     return this.previousBitmap;
   }

   public final void setMBmpPre(Bitmap bmkPre) {
     this.previousBitmap = bmkPre;
   }

   public final void setOrgBitmap(Bitmap bitmap) {
     this.originalBitmap = bitmap;
     originalMatrix.set(computeFitMatrix(bitmap));
   }

   /**
    * Scales by the larger ratio so the bitmap covers the view, cropping the overflow evenly. A
    * 1000×500 bitmap in a 1080×1920 view gets max(3.84, 1.08) = 3.84, so it is 3840 wide, with dx
    * = 540 − 1920 = −1380 and dy = 0. An invalid bitmap gets the identity; before measurement the
    * view size is 0, so the scale is 0 until onSizeChanged recomputes.
    */
   public final Matrix computeFitMatrix(Bitmap bitmap) {
     if (!BitmapUtils.isValid(bitmap)) {
       return new Matrix();
     } else {
       // Determine the scaling factor to fill the view while maintaining aspect ratio
       float bitmapHeight = (float) bitmap.getHeight();
       float bitmapWidth = (float) bitmap.getWidth();
       float scale = Float.max((float) viewHeight / bitmapHeight, (float) viewWidth / bitmapWidth);

       // Create a matrix to scale and translate the image to center it
       Matrix matrix = new Matrix();
       matrix.postScale(scale, scale);
       float dx = ((float) viewWidth / 2.0F) - (bitmapWidth * scale / 2.0F);
       float dy = (float) viewHeight / 2.0F - bitmapHeight * scale / 2.0F;
       matrix.postTranslate(dx, dy);

       // Return the matrix
       return matrix;
     }
   }


   /**
    * Returns false and changes nothing for an invalid bitmap. It only redraws; the cross-fade
    * needs a separate call to startFadeAnimation, and until then the paints keep their last alpha.
    */
   public final boolean setNewBitmap(Bitmap newBitmap) {
     if (!BitmapUtils.isValid(newBitmap)) {
       return false;
     } else {
       this.previousBitmap = this.currentBitmap;
       this.currentBitmap = newBitmap;
       // Copied before currentMatrix is replaced, so the old image keeps its placement while
       // fading out.
       this.previousMatrix.set(currentMatrix);
       this.currentMatrix.set(computeFitMatrix(newBitmap));
       this.invalidate();
       return true;
     }
   }


   public final void startFadeAnimation() {
     // Only one fade runs at a time; a running one is stopped before the new animator replaces it.
     if (this.animator != null && this.animator.isRunning()) {
       this.animator.cancel();
     }

     ValueAnimator fadeAnimator = ValueAnimator.ofInt(0, 255);
     animator = fadeAnimator;
     fadeAnimator.setDuration(200L);
     fadeAnimator.setStartDelay(0L);
     // the new picture fades in while the previous one fades out
     fadeAnimator.addUpdateListener(a -> {
       int value = (Integer) a.getAnimatedValue();
       fadeInPaint.setAlpha(value);
       fadeOutPaint.setAlpha(255 - value);
       invalidate();
     });
     fadeAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
       @Override
       public void onAnimationEnd(android.animation.Animator animation) {
         // Once faded out the previous image is dropped, leaving fadeInPaint at 255 and
         // fadeOutPaint at 0.
         previousBitmap = null;
         invalidate();
       }
     });
     fadeAnimator.start();
   }

   @Override
   public final void onDetachedFromWindow() {
     // Stopping the animator keeps its updates from invalidating a detached view.
     if (this.animator != null && this.animator.isRunning()) {
       this.animator.cancel();
     }
     super.onDetachedFromWindow();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      viewWidth = MeasureSpec.getSize(widthMeasureSpec);
      viewHeight = MeasureSpec.getSize(heightMeasureSpec);
      setMeasuredDimension(viewWidth, viewHeight);
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      viewWidth = getMeasuredWidth();
      viewHeight = getMeasuredHeight();

      // Every matrix depends on viewWidth and viewHeight, so each is rebuilt here.
      currentMatrix.set(computeFitMatrix(currentBitmap));
      originalMatrix.set(computeFitMatrix(originalBitmap));
      previousMatrix.set(computeFitMatrix(previousBitmap));
      invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
     // Mode 1: the original sits on top in fadeOutPaint, so during a fade it disappears and
     // uncovers the current image.
     if (displayMode == 1) {
       if (BitmapUtils.isValid(currentBitmap)) {
         canvas.drawBitmap(currentBitmap, currentMatrix, fadeInPaint);
       }

       if (BitmapUtils.isValid(originalBitmap)) {
         canvas.drawBitmap(originalBitmap, originalMatrix, fadeOutPaint);
       }
     } else if (displayMode == 2) {
       // Mode 2 is the reverse: the current image fades away over the original.
       if (BitmapUtils.isValid(originalBitmap)) {
         canvas.drawBitmap(originalBitmap, originalMatrix, fadeInPaint);
       }

       if (BitmapUtils.isValid(currentBitmap)) {
         canvas.drawBitmap(currentBitmap, currentMatrix, fadeOutPaint);
       }
     } else {
       // Default: previous below, current above, so the incoming image fades in over the outgoing
       // one.
       if (BitmapUtils.isValid(previousBitmap)) {
         canvas.drawBitmap(previousBitmap, previousMatrix, fadeOutPaint);
       }

       if (BitmapUtils.isValid(currentBitmap)) {
         canvas.drawBitmap(currentBitmap, currentMatrix, fadeInPaint);
       }
     }
   }
}
