/*
 * Draws a circular spinner: a full ring in the background color and a shorter arc that turns
 * around it, optionally tinted by a sweep gradient. The init block sets defaults and lets XML
 * attributes override them. onMeasure and onSizeChanged fix a square area and the ring's bounds,
 * and onDraw paints from those bounds plus the current rotation. A ValueAnimator created in
 * startAnimation feeds rotation each frame, and attaching, detaching and visibility changes start
 * or stop it, with the animating flag keeping one animator alive at a time.
 */
package faceapp.photoeditor.face.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import faceapp.photoeditor.face.R

class RotatingProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, DEFAULT_STYLE_ATTR) {

    /**
     * One paint is shared by the background ring and the arc, so onDraw resets its shader and
     * color before each of the two draws.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private var progressColor: Int // use setter
    private var backgroundColor: Int // use setter

    private var strokeWidth: Float // use setter
    private var size: Int
    private var animationDuration //in millis
            : Long
    private var autoStart: Boolean

    private val sweepGradientQ1: Int
    private val useGradient: Boolean

    private var shader: SweepGradient? = null
    /**
     * Current angle in degrees, from 0 to 360, written by the animator; it sets both where the arc
     * starts and how far the gradient is turned.
     */
    private var rotation = 0f

    private var sweepAngle: Float // use setter

    private var animator: ValueAnimator? = null
    /**
     * True while an animator exists; startAnimation checks it so that repeated starts from attach
     * and visibility events do not stack animators.
     */
    private var animating = false

    init {
        progressColor = ContextCompat.getColor(context, 2131099820)
        backgroundColor = ContextCompat.getColor(context, 2131099786)
        strokeWidth = 8f
        size = 120
        animationDuration = 1000
        autoStart = true
        sweepGradientQ1 = ContextCompat.getColor(context, 2131100688)
        useGradient = true
        sweepAngle = 90f

        // The defaults above hold when no attributes are given, and each attribute read falls back
        // to them; the typed array is recycled even if a read throws.
        attrs?.let {
            with(context.obtainStyledAttributes(attrs, R.styleable.RotatingProgressBar)) {
                try {
                    progressColor = getColor(R.styleable.RotatingProgressBar_rpbProgressColor, progressColor)
                    backgroundColor =
                        getColor(
                            R.styleable.RotatingProgressBar_rpbBackgroundColor,
                            backgroundColor,
                        )
                    strokeWidth = getDimension(
                        R.styleable.RotatingProgressBar_rpbStrokeWidth,
                        strokeWidth,
                    )
                    size = getDimensionPixelSize(R.styleable.RotatingProgressBar_rpbSize, size)
                    sweepAngle =
                        getFloat(R.styleable.RotatingProgressBar_rpbSweepAngle, sweepAngle)
                    // getInteger returns an Int, so the duration is widened back to Long.
                    animationDuration = getInteger(
                        R.styleable.RotatingProgressBar_rpbDuration,
                        animationDuration.toInt(),
                    ).toLong()
                    autoStart = getBoolean(R.styleable.RotatingProgressBar_rpbAutoStart, autoStart)
                } finally {
                    recycle()
                }
            }
        }

        // Round caps give the arc rounded ends; the width set here is refreshed afterwards only by
        // setStrokeWidth.
        strokePaint.run {
            style = Paint.Style.STROKE
            strokeWidth = this@RotatingProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Background color of the circular progress bar
     *
     * @param backgroundColor
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        strokePaint.run {
            style = Paint.Style.STROKE
            strokeWidth = this@RotatingProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        invalidate()
    }

    fun setSweepAngle(angle: Float) {
        // Values above 360 are capped to a full circle; smaller ones, including negatives, pass
        // unchanged.
        sweepAngle = angle.coerceAtMost(360f)
        invalidate()
    }

    /**
     * Changes the rotation duration; a running animation is restarted with it.
     */
    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
        // The new duration only reaches a fresh animator, so the running one is cancelled and
        // startAnimation builds another; animating must be cleared first or startAnimation would
        // do nothing.
        if (animating) {
            animator?.cancel()
            animator = null
            animating = false
            startAnimation(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only starts when autoStart is set; a view that is not visible waits for
        // onVisibilityChanged instead.
        if (autoStart && visibility == VISIBLE) startAnimation(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here ends the update callbacks that would otherwise keep invalidating a
        // detached view.
        animator?.cancel()
        animator = null
        animating = false
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val backgroundColorv = backgroundColor
        val bounds = bounds
        val strokePaint = strokePaint
        val shader: Shader? = shader

        // A transparent background skips the ring entirely, and the shader is cleared so the
        // gradient does not tint the ring.
        if (backgroundColorv != Color.TRANSPARENT) {
            strokePaint.shader = null
            strokePaint.color = backgroundColor
            canvas.drawCircle(
                bounds.centerX(), bounds.centerY(),
                bounds.width() / 2, strokePaint
            )
        }

        // The shader is rotated together with the arc so the gradient keeps the same position
        // relative to it. Its color peaks a quarter turn after its zero angle, so with rotation 30
        // and sweep 90 the arc runs from 30 to 120 degrees and fades from transparent at 30 to
        // full sweepGradientQ1 at 120.
        if (useGradient && shader != null) {
            strokePaint.shader = shader

            val matrixX = Matrix()
            matrixX.setRotate(rotation, bounds.centerX(), bounds.centerY())
            shader.setLocalMatrix(matrixX)
        } else {
            strokePaint.shader = null
            strokePaint.color = progressColor
        }

        canvas.drawArc(bounds, rotation, sweepAngle, false, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wsize = size + paddingLeft + paddingRight
        // Height uses the vertical padding.
        val hsize = size + paddingTop + paddingBottom
        // The view is always square and takes the smaller resolved side. For example, size 120
        // with padding 10 on each side asks for 140 both ways, and an exact width of 100 gives a
        // 100 by 100 view.
        val size = Math.min(
            View.resolveSize(wsize, widthMeasureSpec),
            View.resolveSize(hsize, heightMeasureSpec),
        )
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // The stroke straddles its path, so the bounds are inset by half its width to keep it
        // inside the padding; a 140 wide view with padding 10 and stroke 8 gives bounds from 14 to
        // 126.
        val halfStrokeWidth = strokeWidth / 2f
        bounds.set(
            paddingLeft + halfStrokeWidth,
            paddingTop + halfStrokeWidth,
            width - paddingRight - halfStrokeWidth,
            height - paddingBottom - halfStrokeWidth,
        )

        // The shader is rebuilt on every size change because its center comes from the bounds.
        if (useGradient) shader = SweepGradient(
            bounds.centerX(),
            bounds.centerY(),
            intArrayOf(Color.TRANSPARENT, sweepGradientQ1, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT),
            floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f),
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // With autoStart off, visibility changes neither start nor stop the animation. The
        // attached check keeps a start from happening before the view has a window.
        if (autoStart) {
            if (visibility == VISIBLE && isAttachedToWindow)
                startAnimation(this)
            else {
                animator?.cancel()
                animator = null
                animating = false
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0

        @JvmStatic
        fun startAnimation(circularProgressBar: RotatingProgressBar) {
            val duration = circularProgressBar.animationDuration
            if (!circularProgressBar.animating) {
                circularProgressBar.animator =
                    ValueAnimator.ofFloat(0f, 360f).apply {
                        this.duration = duration
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        addUpdateListener { updateListener -> circularProgressBar.rotation = updateListener.animatedValue as Float; circularProgressBar.invalidate() }
                    }
                circularProgressBar.animator?.start()
                circularProgressBar.animating = true
            }
        }
    }
}
