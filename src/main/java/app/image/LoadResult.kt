/*
 * Models the outcome of loading a bitmap as Progress with an integer, Done with the bitmap and an
 * optional source path, or Error with a code and an optional message. Each case bases equals and
 * hashCode on the same fields, so results with equal contents compare equal and hash alike. Done
 * and Error have internal constructors and can only be built inside this module.
 */
package app.image

import android.graphics.Bitmap

sealed class LoadResult {
    class Progress(val progress: Int) : LoadResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Progress) return false

            if (progress != other.progress) return false

            return true
        }

        /**
         * Returns the value itself, so Progress(75) hashes to 75.
         */
        override fun hashCode(): Int {
            return progress
        }

        override fun toString(): String {
            return "Progress(progress=$progress)"
        }
    }

    class Done internal constructor(val path: String?, val bitmap: Bitmap) : LoadResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Done) return false

            if (bitmap != other.bitmap) return false
            if (path != other.path) return false

            return true
        }

        /**
         * Starts from the bitmap hash and folds in the path with the 31 multiplier; a null path
         * contributes 0, so Done(null, b) hashes to 31 * b.hashCode().
         */
        override fun hashCode(): Int {
            var result = bitmap.hashCode()
            result = 31 * result + (path?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Done(bitmap=$bitmap, path=$path)"
        }
    }

    /**
     * Calling Error() with no arguments yields errorCode 1024.
     */
    class Error internal constructor(
        val errorCode: Int = 1024,
        val errorMsg: String? = ""
    ) : LoadResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorCode != other.errorCode) return false
            if (errorMsg != other.errorMsg) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorCode.hashCode()
            result = 31 * result + (errorMsg?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Error(errorCode=$errorCode, errorMsg=$errorMsg)"
        }
    }

    override fun toString(): String {
        return when (this) {
            is Done -> {
                val bitmap = this.bitmap
                "Success[bitmap=${bitmap.width}*${bitmap.height},path=${this.path}]"
            }
            is Error -> {
                "Error[errorCode=${this.errorCode}, exception=${this.errorMsg}]"
            }
            is Progress -> {
                "Loading${this.progress}"
            }
        }
    }
}
