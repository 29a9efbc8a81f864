/*
 * An image view that paints a filled circle over its image, centred in the view, with a radius
 * scaled by animationProgress. On attach it builds an AnimatorSet holding one float animator on
 * this view that repeats forever. The animation runs only after startCircleAnim is called. On
 * detach the set is ended and dropped, so each attach builds a fresh one. setColor sets the
 * circle's paint colour.
 */
package faceapp.photoeditor.face.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import unnamed.PropertyKeys

class AnimCircleView : AppCompatImageView {

    @Suppress("NULL_FOR_NONNULL_TYPE")
    protected constructor() : super(null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This value multiplies half the view's shorter side, so 1 makes the circle touch the shorter
     * edges and 0 hides it. The setter invalidates so that each animator frame redraws.
     */
    var animationProgress : Float = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * This is null until the view is attached and again after it is detached. While it is null,
     * startCircleAnim does nothing.
     */
    @JvmField
    var animatorSet : AnimatorSet? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun createAnimation(pressedAnimationTime: Int) {
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
        }
        val animator = ObjectAnimator.ofFloat(this, PropertyKeys.resolve("", ""), 0.0f, 0.0f)
        // The duration is twice the given time in milliseconds, so 150 gives 300 ms.
        // onAttachedToWindow passes 0, which gives 0 ms.
        val duration = pressedAnimationTime * 2L
        animator.duration = duration
        val animator2 = ObjectAnimator.ofFloat(this, PropertyKeys.resolve("", ""), 0.0f, 0.0f)
        animator2.duration = duration
        // The run starts from the current animationProgress, so it picks up where the circle
        // already is.
        animator2.setFloatValues(animationProgress, 0.0f, 0.0f, 0.0f)
        animator2.repeatCount = ValueAnimator.INFINITE
        animator2.repeatMode = ValueAnimator.RESTART
        animatorSet?.play(animator2)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.createAnimation(0)
    }

    fun startCircleAnim() {
        animatorSet?.start()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The set is ended and its listeners are removed before it is nulled. This makes the next
        // attach build a new set.
        animatorSet?.end()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 200x100 view at progress 0.5, the circle is centred at (100, 50) with a radius of
        // 100/2*0.5 = 25.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f * animationProgress, paint)
    }

    public override fun onSizeChanged(w : Int, h : Int, oldw : Int, oldh : Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setColor(color: Int) {
        // Red, green and blue are each raised by 10 and capped at 255, so 250 becomes 255 and 100
        // becomes 110. Alpha is kept as given.
        paint.color = Color.argb(
            Math.min(255, Color.alpha(color)),
            Math.min(255, Color.red(color) + 10),
            Math.min(255, Color.green(color) + 10),
            Math.min(255, Color.blue(color) + 10)
        )
        invalidate()
    }
}
