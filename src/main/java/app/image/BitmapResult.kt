/*
 * Models the outcome of a bitmap operation as one of three cases: Progress carrying an integer,
 * Done carrying the bitmap plus two optional keys, or Error carrying a code and an optional
 * message. Each case defines value equality over its own fields and builds hashCode from the same
 * fields, so two results with equal contents compare equal and hash alike. Error can only be built
 * inside this module because its constructor is internal.
 */
package app.image

import android.graphics.Bitmap

sealed class BitmapResult {
    class Progress(val progress: Int) : BitmapResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Progress) return false

            if (progress != other.progress) return false

            return true
        }

        /**
         * The hash is the progress value itself, so Progress(40) hashes to 40, which matches
         * equals comparing only progress.
         */
        override fun hashCode(): Int {
            return progress
        }

        override fun toString(): String {
            return "Progress(progress=$progress)"
        }
    }

    class Done constructor(
        val bitmap: Bitmap,
        val historyOriginBitmapKey: String?,
        val originBitmapKey: String?
    ) : BitmapResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Done) return false

            if (bitmap != other.bitmap) return false
            if (historyOriginBitmapKey != other.historyOriginBitmapKey) return false
            if (originBitmapKey != other.originBitmapKey) return false

            return true
        }

        /**
         * Combines the three fields in the same order as equals, using the 31 multiplier; a null
         * key adds 0.
         */
        override fun hashCode(): Int {
            var result = bitmap.hashCode()
            result = 31 * result + (historyOriginBitmapKey?.hashCode() ?: 0)
            result = 31 * result + (originBitmapKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Done(bitmap=$bitmap, historyOriginBitmapKey=$historyOriginBitmapKey, originBitmapKey=$originBitmapKey)"
        }
    }

    /**
     * Omitted arguments take the defaults, so Error() with no arguments has errorCode 1024.
     */
    class Error internal constructor(
        val errorCode: Int = 1024,
        val errorMsg: String? = ""
    ) : BitmapResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorCode != other.errorCode) return false
            if (errorMsg != other.errorMsg) return false

            return true
        }

        /**
         * With errorCode 1024 and a null errorMsg the hash is 31 * 1024 + 0 = 31744.
         */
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
        // Because the class is sealed, this when covers all three cases without an else branch.
        return when (this) {
            is Done -> {
                val bitmap = this.bitmap
                "Success[bitmap=${bitmap.width}*${bitmap.height},historyOriginBitmapKey=${this.historyOriginBitmapKey}," +
                        "originBitmapKey=${this.originBitmapKey}]"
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
