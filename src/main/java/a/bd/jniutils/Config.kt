/*
 * Detection settings handed to the native landmarks initializer: confidence and NMS thresholds,
 * minimum face size, maximum face count and mode flags, each with a default.
 */
package a.bd.jniutils

import androidx.annotation.Keep

@Keep
class Config
    constructor(
                val confThresh: Float = 0.6f,
                val nmsThresh: Float = 0.4f,
                val faceSizeThresh: Int = 20,
                val maxFaceCount: Int = 12,
                val onlyDet: Boolean = true,
                val detAllOrient: Boolean = false,
                val videoMode: Boolean = false) {

}
