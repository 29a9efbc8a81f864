/*
 * Draws a star bitmap centered in the view, choosing the checked or unchecked image by the checked
 * flag. The constructor rasterizes both images from styled attributes through loadBitmap. onDraw
 * then draws an optional ripple circle, the unchecked star and the checked star, in that order,
 * each shaped by whichever of the three animator fields is non-null at that moment. applyCheck,
 * and setCheck through it, cancels and clears every animator before redrawing, so a state change
 * made that way appears at once without animation. setInitStarDrawable can replace the unchecked
 * image with a cached bitmap.
 */
package com.obrobex.feedbacklib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.DrawableUtils;
import unnamed.FbStarCheckViewStyleable;
import unnamed.OnAnimationEndListener;

public final class FbStarCheckView extends View {

    /**
     * Not final, unlike checkedBitmap, because setInitStarDrawable replaces it.
     */
    public Bitmap uncheckedBitmap;
    public Bitmap initStarBitmap;
    public final Bitmap checkedBitmap;

    public boolean checked;
    public final Paint bitmapPaint;
    /**
     * When one of the three animators is non-null, its current animated Float drives the scale,
     * alpha or radius of its part in onDraw.
     */
    public ValueAnimator checkAnimator;
    public ValueAnimator uncheckAnimator;
    public ValueAnimator rippleAnimator;

    public final Paint ripplePaint;
    public int position;

    public FbStarCheckView(Context context) {
        this(context, null);
    }

    public FbStarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint();
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Index 1 gives the unchecked image and index 0 the checked one, with the two rate-star
        // drawables used when an attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, FbStarCheckViewStyleable.ATTRS);
        int uncheckedDrawableId = array.getResourceId(1, R.drawable.fb_rate_star);
        int checkedDrawableId = array.getResourceId(0, R.drawable.fb_rate_star_on);
        array.recycle();
        uncheckedBitmap = loadBitmap(uncheckedDrawableId);
        checkedBitmap = loadBitmap(checkedDrawableId);
    }

    /** Stops all running animations and redraws in the given checked state. */
    /** applyCheck, as the feedback screen calls it. */
    public static void c(FbStarCheckView view, boolean checked) {
        applyCheck(view, checked);
    }

    public static void applyCheck(FbStarCheckView view, boolean checked) {
        view.checked = checked;
        ValueAnimator checkAnimator = view.checkAnimator;
        if (checkAnimator != null) {
            checkAnimator.cancel();
        }
        view.checkAnimator = null;
        ValueAnimator uncheckAnimator = view.uncheckAnimator;
        if (uncheckAnimator != null) {
            uncheckAnimator.cancel();
        }
        view.uncheckAnimator = null;
        ValueAnimator rippleAnimator = view.rippleAnimator;
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        view.rippleAnimator = null;
        // postInvalidate schedules the redraw on the UI thread, so this works when called from
        // another thread too.
        view.postInvalidate();
    }

    public final Bitmap loadBitmap(int resId) {
        // decodeResource returns null for resources that are not bitmaps, such as vector
        // drawables, which the steps below rasterize instead.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = DrawableUtils.getDrawable(getContext(), resId);
        if (drawable == null) {
            return null;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1, leaving no size to rasterize at, so the star
        // stays null and drawBitmapWithAlpha skips it.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return null;


        }
        // The drawable is drawn at its own intrinsic size, so a 24x24 drawable becomes a 24x24
        // ARGB_8888 bitmap.
        Bitmap result = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        Canvas canvas = new Canvas(result);
        drawable.draw(canvas);
        return result;
    }

    public final void drawBitmapWithAlpha(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap == null) {
            return;
        }
        // Centers the bitmap without scaling it: a 40x40 star in a 100x80 view is drawn at (30,
        // 20).
        float offsetX = (getWidth() - bitmap.getWidth()) / 2.0f;
        float offsetY = (getHeight() - bitmap.getHeight()) / 2.0f;
        // Only the upper bound is clamped, so values above 255 become 255.
        bitmapPaint.setAlpha(alpha > 0xFF ? 0xFF : alpha);
        canvas.drawBitmap(bitmap, offsetX, offsetY, bitmapPaint);
    }

    public final void setOnAnimationEnd(OnAnimationEndListener listener) {
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int i) {
        position = i;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        ValueAnimator rippleAnimator = this.rippleAnimator;
        float rippleMax;
        if (rippleAnimator != null) {
            float alpha = ((Float) rippleAnimator.getAnimatedValue()).floatValue();
            // The radius is half the shorter side times the animated value: in a 100x80 view a
            // value of 0.8 gives 40 x 0.8 = 32.
            rippleMax = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2f * alpha;
            // The ripple fades as the value grows: at 0.8 the alpha is (int)(0.4 / 1.2 x 255) =
            // 85, doubled to 170.
            ripplePaint.setAlpha((int) ((1.2f - alpha) / 1.2f * 255f) * 2);

            ripplePaint.setShader(new RadialGradient(centerX, centerY, rippleMax, new int[]{0x66FFDA21, 0x66FFDA21, 0xCCFFDA21}, null, Shader.TileMode.CLAMP));
            canvas.drawCircle(centerX, centerY, rippleMax, ripplePaint);
        }

        int uncheckedAlpha = 0xFF;
        boolean rotated = false;
        ValueAnimator uncheckAnimator = this.uncheckAnimator;
        if (uncheckAnimator != null) {
            float scale = ((Float) uncheckAnimator.getAnimatedValue()).floatValue();
            uncheckedAlpha = (int) (scale * 255);
            // The save and restore keep this scale from carrying over into the checked star drawn
            // below.
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
            rotated = true;
        }
        // Only one star is ever drawn: the unchecked image when checked is false, the checked
        // image when it is true.
        if (!checked) {
            drawBitmapWithAlpha(canvas, uncheckedBitmap, uncheckedAlpha);
        }
        if (rotated) {
            canvas.restore();
        }

        int checkedAlpha = 0xFF;
        ValueAnimator checkAnimator = this.checkAnimator;
        if (checkAnimator != null) {
            float scale = (float) checkAnimator.getAnimatedValue();
            checkedAlpha = (int) (scale * 255);
            // This scale is applied last, after everything else has been drawn.
            canvas.scale(scale, scale, centerX, centerY);
        }
        if (checked) {
            drawBitmapWithAlpha(canvas, checkedBitmap, checkedAlpha);
        }
    }

    public final void setCheck(boolean checked) {
        applyCheck(this,checked);
    }

    public final synchronized void setInitStarDrawable(int i) {
        // A bitmap is loaded only when none is cached or the cached one has been recycled, so a
        // later call with a different id keeps the first image.
        if (initStarBitmap == null || initStarBitmap != null && initStarBitmap.isRecycled()) {
            initStarBitmap = loadBitmap(i);
        }
        uncheckedBitmap = initStarBitmap;
        postInvalidate();
    }
}
