/*
 * Holds one layer's image and transform settings. Bitmaps, the source Uri and the crop rectangle
 * are @Transient, so serialization keeps only the numbers and matrices. updateMatrix works out the
 * image's width/height ratio from the bitmap, or from the Uri's bounds and orientation, and caches
 * it in imageAspect. It then builds a 4x4 matrix that fits that ratio into targetAspect. clone
 * deep-copies the three matrix arrays, and equals compares the numeric fields, the matrices, the
 * Uri, the crop rectangle and two of the bitmaps.
 */
package app.filter.model

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.opengl.Matrix
import app.media.BitmapUtils
import app.media.MatrixUtils
import java.io.Serializable
import java.util.Arrays

class LayerParams : Cloneable, Serializable {

    // 이미지 관련
    @Transient
    var previewBitmap: Bitmap? = null
    @Transient
    var bitmap: Bitmap? = null
    @Transient
    var thumbnail: Bitmap? = null
    @Transient
    var imageUri: Uri? = null
    /**
     * A 4x4 array in the layout android.opengl.Matrix uses; it is null after reset until
     * updateMatrix fills it.
     */
    var matrix: FloatArray? = null
    var displayMatrix: FloatArray? = null
    var rotationMatrix: FloatArray? = null
    /**
     * 0 means unset; updateMatrix replaces it with 1 before use.
     */
    var targetAspect: Float = 0f
    /**
     * Width divided by height. updateMatrix recomputes it only while it is 0, so an earlier value
     * is kept even if the image changes, until it is set back to 0.
     */
    var imageAspect: Float = 0f
    @Transient
    var scaledBitmap: Bitmap? = null
    @Transient
    var cropBitmap: Bitmap? = null
    @Transient
    var overlayBitmap: Bitmap? = null
    @Transient
    var cropRect: Rect? = null
    var translateX: Float = 0f
    var rotation: Int = -1
    var zoom: Float = 1f
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var skewX: Float = 1f
    var skewY: Float = 1f
    var pivot: Float = 1f
    var flipMode: Int = 0
    var alpha: Float = 1f

    // 그 외 설정
    var label: String? = null
    val baseScale: Float = 1f
    /**
     * Filled with the identity by reset, which init calls.
     */
    val identityMatrix: FloatArray = FloatArray(16)

    /**
     * updateMatrix treats 0 as one mode and every other value as the other; see the xor there.
     */
    var fitMode: Int = 1
    var limit: Float = DEFAULT_SCALE_LIMIT

    /**
     * Runs after the property initializers above, so identityMatrix already exists when reset
     * writes into it.
     */
    init {
        reset()
    }

    fun updateMatrix(context: Context) {
        // A new array is made on every call, so arrays taken from an earlier call are not changed.
        matrix = FloatArray(16)
        Matrix.setIdentityM(matrix, 0)

        // imageAspect가 아직 없으면 이미지에서 구함
        if (imageAspect == 0f) {
            val uri = imageUri
            if (uri == null) {
                // Uri가 없으면 비트맵 크기로 계산
                val bmp = bitmap
                // A missing or recycled bitmap leaves imageAspect at 0, so the method returns
                // early with matrix still the identity.
                if (bmp != null && !bmp.isRecycled) {
                    imageAspect = bmp.width.toFloat() / bmp.height
                }
            } else {
                // 1) imageAspect = 실제 디코딩(JustDecode=true)로 width/height 확인
                val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // Only opt.outWidth and opt.outHeight are read afterwards; the return value of the
                // decode call is ignored.
                BitmapUtils.decodeUri(context, uri, opt)

                // 2) rotation(Exif) 가져오기
                val orientation = getExifOrientation(context, uri)
                // For example, 4000x3000 bounds give 1.333; with orientation 90 the stored aspect
                // becomes 0.75.
                val computedAspect = opt.outWidth.toFloat() / opt.outHeight.toFloat()

                // 3) imageAspect에 반영
                imageAspect = if (orientation % 180 != 0) {
                    // 90,270 degrees → 가로세로가 뒤집어진 상태
                    1f / computedAspect
                } else {
                    computedAspect
                }
            }
        }
        // imageAspect가 0이면(이미지 정보가 없으면) Matrix 의미 없음
        if (imageAspect == 0f) return

        // targetAspect이 0f이면 => 1.0f 고정
        if (targetAspect == 0f) targetAspect = 1f

        // fitMode와 비율 비교에 따라 세로 또는 가로 방향으로 맞춤
        val changeFlag = (fitMode == 0)
        // Worked case: with fitMode 1, targetAspect 1 and imageAspect 0.75, the comparison is true
        // and changeFlag is false. This branch then passes scale y 1.333, translate y -0.1667 and
        // scale y 1. With fitMode 0, the same inputs take the else branch instead.
        if (changeFlag xor (targetAspect > imageAspect)) {
            MatrixUtils.scale(1f, targetAspect / imageAspect, matrix)
            MatrixUtils.translate(0f, -((targetAspect / imageAspect - 1f) / 2f), matrix)
            MatrixUtils.scale(1f, 1f / targetAspect, matrix)
        } else {
            // With the same inputs, this branch passes scale x 0.75, translate x 0.125 and scale x
            // 1. Equal aspects give a scale of 1 and a translate of 0 on x.
            MatrixUtils.scale(imageAspect / targetAspect, 1f, matrix)
            MatrixUtils.translate((1f - imageAspect / targetAspect) / 2f, 0f, matrix)
            MatrixUtils.scale(targetAspect, 1f, matrix)
        }
    }

    // Uri의 회전 각도(0/90/180/270)를 file Uri는 Exif에서, 그 외에는 ContentResolver에서 읽음
    private fun getExifOrientation(context: Context, imageUri: Uri): Int {
        var cursor: Cursor? = null
        try {
            // Only this exact prefix uses EXIF; every other Uri, content or otherwise, is looked
            // up through the ContentResolver.
            if (imageUri.toString().startsWith("file:///")) {
                val path = Uri.decode(imageUri.encodedPath)
                if (!path.isNullOrEmpty()) {
                    try {
                        // The standard EXIF orientation codes 3, 6 and 8 map to degrees; any other
                        // value gives 0, including the default 1 used when the tag is absent.
                        when (ExifInterface(path).getAttributeInt("Orientation", 1)) {
                            3 -> return 180
                            6 -> return 90
                            8 -> return 270
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // A file Uri never falls through to the resolver, even when reading the EXIF data
                // failed.
                return 0
            }
            cursor = context.contentResolver.query(imageUri, arrayOf("orientation"), null, null, null)
            // Exactly one row is required, and zero or several rows fall through to 0. The stored
            // value is returned without any check.
            if (cursor != null && cursor.count == 1) {
                cursor.moveToFirst()
                return cursor.getInt(0)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return 0
    }

    /**
     * Clears the matrices and restores only alpha and translateX. Zoom, the scales, the skews,
     * rotation, fitMode and the aspects keep their values.
     */
    fun reset() {
        matrix = null
        displayMatrix = null
        rotationMatrix = null
        // 기타 초기화
        alpha = 1f
        translateX = 0f
        // MatrixUtils 값을 읽기만 함 (값은 쓰지 않음)
        MatrixUtils.ZERO
        Matrix.setIdentityM(identityMatrix, 0)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // super.clone copies fields shallowly, so the arrays below are replaced to stop the copy
        // from sharing them. The bitmaps, the Uri and cropRect stay shared.
        val other = super.clone() as LayerParams
        matrix?.let {
            other.matrix = it.clone()
        } ?: FloatArray(16).apply {
            Matrix.setIdentityM(this, 0)
            other.matrix = this
        }
        displayMatrix?.let {
            other.displayMatrix = it.clone()
        } ?: FloatArray(16).apply {
            Matrix.setIdentityM(this, 0)
            other.displayMatrix = this
        }
        rotationMatrix?.let {
            other.rotationMatrix = it.clone()
        } ?: FloatArray(16).apply {
            Matrix.setIdentityM(this, 0)
            other.rotationMatrix = this
        }

        return other
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an instance of a subclass never equals a LayerParams.
        if (other === null || LayerParams::class.java != other.javaClass) return false
        val params = other as LayerParams
        // Floats are compared with compareTo, so NaN matches NaN and 0.0 differs from -0.0. label,
        // limit, thumbnail, scaledBitmap, cropBitmap and overlayBitmap are not compared.
        return rotation == params.rotation &&
                fitMode == params.fitMode &&
                flipMode == params.flipMode &&
                params.zoom.compareTo(zoom) == 0 &&
                params.pivot.compareTo(pivot) == 0 &&
                params.scaleX.compareTo(scaleX) == 0 &&
                params.scaleY.compareTo(scaleY) == 0 &&
                params.skewX.compareTo(skewX) == 0 &&
                params.skewY.compareTo(skewY) == 0 &&
                params.targetAspect.compareTo(targetAspect) == 0 &&
                params.imageAspect.compareTo(imageAspect) == 0 &&
                params.alpha.compareTo(alpha) == 0 &&
                0f.compareTo(0f) == 0 &&
                0f.compareTo(0f) == 0 &&
                0f.compareTo(0f) == 0 &&
                0f.compareTo(0f) == 0 &&
                0f.compareTo(0f) == 0 &&
                0f.compareTo(0f) == 0 &&
                params.translateX.compareTo(translateX) == 0 &&
                params.baseScale.compareTo(baseScale) == 0 &&
                0f.compareTo(0f) == 0 &&
                0f.compareTo(0f) == 0 &&
                Arrays.equals(matrix, params.matrix) &&
                Arrays.equals(displayMatrix, params.displayMatrix) &&
                Arrays.equals(rotationMatrix, params.rotationMatrix) &&
                (imageUri === params.imageUri || imageUri != null && imageUri!!.equals(params.imageUri)) &&
                (cropRect === params.cropRect || cropRect != null && cropRect!!.equals(params.cropRect)) &&
                Arrays.equals(identityMatrix, params.identityMatrix) &&
                (bitmap === params.bitmap || bitmap != null && bitmap!!.equals(params.bitmap)) &&
                (previewBitmap === params.previewBitmap || previewBitmap != null && previewBitmap!!.equals(
            params.previewBitmap
        ))

    }

    companion object {
        /**
         * The starting value of limit; no code in this class reads limit.
         */
        const val DEFAULT_SCALE_LIMIT: Float = 100f
    }
}
