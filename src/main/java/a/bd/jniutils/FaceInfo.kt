/*
 * Face detection result with a count, box, landmarks and scores; equality and hashing go by array
 * contents.
 */
package a.bd.jniutils

import androidx.annotation.Keep
import java.util.Arrays

@Keep
data class FaceInfo(val num: Int = 0,
               val box: IntArray = IntArray(1),
               val landmarks: IntArray = IntArray(1),
               val score: FloatArray = FloatArray(1)) {

    /**
     * Generated data-class equality would compare arrays by reference; Arrays.equals compares
     * their elements, so results with equal values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceInfo

        if (num != other.num) return false
        if (!Arrays.equals(box, other.box)) return false
        if (!Arrays.equals(landmarks, other.landmarks)) return false
        return Arrays.equals(score, other.score)
    }

    /**
     * Uses the same fields as equals, with the usual factor of 31, so equal objects always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = num
        result = 31 * result + Arrays.hashCode(box)
        result = 31 * result + Arrays.hashCode(landmarks)
        result = 31 * result + Arrays.hashCode(score)
        return result
    }
}
