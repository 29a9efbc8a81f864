/*
 * Holds an editor view in a vertical layout and loads a preview bitmap into it. setPreviewBitmap
 * shows the editor and stores a mutable copy of the bitmap. It then fits that copy to the editor's
 * size with a centred preview rectangle and a scale-and-translate matrix, and maps the bitmap
 * bounds to on-screen rectangles. Last, it loads an overlay if none is valid, lays out positions,
 * redraws and flags the editor initialized. The colour and size cards start hidden, and clicks do
 * nothing.
 */
package faceapp.photoeditor.face.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import faceapp.photoeditor.face.databinding.EditLayoutViewBinding

import kotlin.math.roundToInt

import utils.BitmapUtils
import utils.setVisible

class EditLayoutView(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0), View.OnClickListener {

    /**
     * Inflating with attachToRoot true adds the layout's views to this LinearLayout, which the
     * init block then orients vertically.
     */
    val binding = EditLayoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.orientation = VERTICAL
        binding.cardColor.setVisible(false)
        binding.cardSize.setVisible(false)
    }

    /**
     * An invalid bitmap only makes the editor visible and changes none of its state.
     */
    fun setPreviewBitmap(previewBitmap: Bitmap) {
        binding.editView.run {
            setVisible(true)
            if (BitmapUtils.isValid(previewBitmap)) {
                // A mutable ARGB_8888 copy is edited, so the caller's bitmap stays as it was; if
                // copy returns null the original is used instead.
                val copied = previewBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val sourceBitmap = if (copied != null) {
                    copied
                } else {
                    previewBitmap
                }
                editBitmap = sourceBitmap
                if (BitmapUtils.isValid(sourceBitmap)) {
                    val faceEditedWidth = faceEditedRect.width()
                    val faceDstWidth = faceDstRect.width()
                    val faceEditedHeight = faceEditedRect.height()
                    val faceDstHeight = faceDstRect.height()
                    val faceBoundRound = faceBound

                    // The same bitmap becomes editBitmap, srcBitmap and curBitmap, so all three
                    // start as one object.
                    srcBitmap = sourceBitmap
                    curBitmap = sourceBitmap
                    bitmapWidth = sourceBitmap.width
                    bitmapHeight = sourceBitmap.height
                    val faceRate = bitmapWidth.toFloat() / bitmapHeight.toFloat()

                    srcRect.set(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
                    faceBoundRound.set(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
                    faceBoundRound.roundOut(faceBoundRect)
                    val previewWidth = viewWidth.toFloat()
                    val previewHeight = viewHeight.toFloat()
                    val canvasRate = previewWidth / previewHeight
                    val previewBitmapWidth: Float
                    val previewBitmapHeight: Float
                    // Letterbox fit: a bitmap wider than the view fills its width, a taller one
                    // fills its height. E.g. a 2000x1000 bitmap (rate 2) in a 1000x1000 view (rate
                    // 1) gives 1000x500, centred at 0, 250, 1000, 750.
                    if (faceRate > canvasRate) {
                        previewBitmapWidth = previewWidth
                        previewBitmapHeight = previewWidth / faceRate
                    } else {
                        previewBitmapHeight = previewHeight
                        previewBitmapWidth = faceRate * previewHeight
                    }
                    val left = (previewWidth - previewBitmapWidth) / 2f
                    val top = (previewHeight - previewBitmapHeight) / 2f
                    val right = (previewWidth + previewBitmapWidth) / 2f
                    val bottom = (previewHeight + previewBitmapHeight) / 2f
                    previewRect.set(
                        left,
                        top,
                        right,
                        bottom
                    )
                    // The matrix is rebuilt only for a non-zero view and non-empty bounds;
                    // otherwise faceMatrix keeps its previous value for the mapRect below.
                    if (viewWidth != 0 && viewHeight != 0 && !faceBoundRound.isEmpty) {
                        val sx = viewWidth / faceBoundRound.width()
                        val sy = viewHeight / faceBoundRound.height()
                        // The smaller scale keeps the whole bitmap inside the view, and the
                        // translation then centres it; the 2000x1000 example gets scale 0.5 and
                        // offset 0, 250.
                        val scale = sx.coerceAtMost(sy)
                        faceMatrix.reset()
                        faceMatrix.setScale(
                            scale,
                            scale
                        )
                        val translateX: Float = (viewWidth - faceBoundRound.width() * scale) / 2f
                        val translateY: Float = (viewHeight - faceBoundRound.height() * scale) / 2f
                        faceMatrix.postTranslate(
                            translateX,
                            translateY
                        )
                        setFaceRect(true)
                        // initMatrix stores the fitted matrix after setFaceRect has run.
                        initMatrix.set(faceMatrix)
                    }
                    // Mapping the bitmap-sized rectangle through faceMatrix gives its on-screen
                    // rectangle, 0, 250, 1000, 750 in the example, which is then copied to
                    // faceDstRect.
                    faceMatrix.mapRect(
                        faceEditedRect,
                        RectF(
                            0f,
                            0f,
                            faceBoundRound.width(),
                            faceBoundRound.height()
                        )
                    )
                    faceDstRect.set(faceEditedRect)
                    // The overlay is decoded from resources only when no valid one is loaded; a
                    // decode error is printed and leaves it null.
                    if (!BitmapUtils.isValid(overlayBitmap)) {
                        overlayBitmap = try {
                            BitmapFactory.decodeResource(context.resources, 2131231381)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    }
                    //init positions
                    initPositions()
                    // initPositions runs after the rectangles are set, then the view redraws and
                    // is flagged initialized.
                    invalidate()

                    initialized = true
                    // The texture bounds are the bitmap size, rounded to whole pixels.
                    val textureWidth = faceBoundRound.width().roundToInt()
                    val textureHeight = faceBoundRound.height().roundToInt()
                    textureRect.set(
                        0,
                        0,
                        textureWidth,
                        textureHeight
                    )
                }
            }
        }
    }

    override fun onClick(view: View) {
    }
}
