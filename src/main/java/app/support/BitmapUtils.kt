package app.support

import app.bitmap.BitmapTools
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * 处理位图相关的工具函数
 */
object BitmapUtils {
    /**
     * 创建一个变换矩阵：先垂直翻转，画布尺寸与给定尺寸不同时按比例缩放，最后按画布高度平移。
     *
     * @param canvas 表示画布的Canvas对象，用于获取画布的尺寸。
     * @param width 期望的宽度。
     * @param height 期望的高度。
     * @return 返回一个变换矩阵。
     */
    fun createFitMatrix(canvas: Canvas, width: Int, height: Int): Matrix {
        val matrix = Matrix()
        val canvasWidth = canvas.width
        val canvasHeight = canvas.height

        // 首先翻转图像
        matrix.setScale(1f, -1f)

        // 如果画布尺寸与请求的尺寸不同，调整缩放比例
        if (canvasWidth != width || canvasHeight != height) {
            // The scale comes from whichever side limits the fit. A 1000x500 canvas with a 500x500
            // request has aspect ratio 2 > 1, so the height limits it and the scale is 500 / 500 = 1.
            val scale = if (canvasWidth.toFloat() / canvasHeight < width.toFloat() / height) {
                // 按宽度调整
                canvasWidth.toFloat() / width
            } else {
                // 按高度调整
                canvasHeight.toFloat() / height
            }
            // Scaling about the origin happens after the flip, so the flipped content is still
            // above y = 0 at this point.
            matrix.postScale(scale, scale, 0f, 0f)
        }
        // The translate must come last. After the flip, y runs from -height to 0, and shifting by
        // the canvas height brings the content back onto the canvas.
        matrix.postTranslate(0f, canvasHeight.toFloat())
        return matrix
    }

    /**
     * 垂直翻转位图，并返回翻转后的位图。
     * 该函数接收一个位图作为输入，首先获取位图的宽度和高度，然后创建一个新的位图用于输出。
     * 通过设置翻转矩阵，将输入的位图在垂直方向上进行翻转，并绘制到新的位图上。
     * 翻转完成后，将原始位图交给 BitmapTools.recycleBitmap 处理，然后返回翻转后的位图。
     *
     * @param bitmap 需要翻转的位图
     * @return 垂直翻转后的位图
     */
    fun flipVertically(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // 创建一个新的位图用于存放翻转后的图像
        val flippedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(flippedBitmap)

        // 创建一个矩阵，用于垂直翻转图像
        val flipMatrix = Matrix()
        // Scaling y by -1 without a pivot is safe here, because createBitmap normalizes the result
        // to start at 0,0.
        flipMatrix.postScale(1f, -1f)

        // 将原图像翻转后绘制到新的位图上
        val flippedImage =
            Bitmap.createBitmap(bitmap, 0, 0, width, height, flipMatrix, true)
        canvas.drawBitmap(
            flippedImage,
            Rect(0, 0, flippedImage.width, flippedImage.height),
            Rect(0, 0, width, height),
            null
        )

        // The input bitmap is handed off here, so callers must not use it after this call; only
        // the new ARGB_8888 copy is returned.
        BitmapTools.recycleBitmap(bitmap)
        return flippedBitmap
    }

    /**
     * 安静地关闭输入流，如果发生IO异常则捕获并打印异常信息。
     *
     * @param c：InputStream 需要被关闭的输入流。
     */
    fun closeQuietly(c: InputStream) {
        try {
            // Only IOException is caught; any other exception from close still propagates.
            return c.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 将输入字符串的第一个字符大写化，并将其余字符小写化。
     *
     * @param text 输入的字符串
     * @return 首字母大写，其余字母小写的格式化后的字符串
     */
    fun capitalize(text: String): String {
        // 检查字符串是否为空或者长度为0
        if (text.isEmpty()) {
            // An empty string is returned as is, because substring(0, 1) would throw on it.
            return text
        }

        // 将字符串的第一个字符大写化
        val upperFirst = text.substring(0, 1).uppercase(Locale.ROOT)
        // 将字符串的其余字符小写化
        val lowerRest = text.substring(1, text.length).lowercase(Locale.ROOT)
        val capitalizedString = upperFirst + lowerRest

        return capitalizedString
    }
}
