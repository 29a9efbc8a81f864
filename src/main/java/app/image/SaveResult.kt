/*
 * Models the outcome of saving a bitmap as Progress with an integer, Done holding the bitmap, or
 * Error holding only a code. Each case defines equals and hashCode over its fields, and Done's
 * constructor is internal, so only this module creates it.
 */
package app.image

import android.graphics.Bitmap

sealed class SaveResult {
    class Progress(val progress: Int) : SaveResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Progress) return false
            if (progress != other.progress) return false
            return true
        }

        override fun hashCode(): Int {
            return progress
        }

        override fun toString(): String {
            return "Progress(progress=$progress)"
        }
    }

    class Done internal constructor(
        val bitmap: Bitmap,
    ) : SaveResult() {
        /**
         * Initialised to false with no way to set it, so every Done reports isSave=false and
         * equality rests on the bitmap alone.
         */
        val isSave: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Done) return false
            if (bitmap != other.bitmap) return false
            if (isSave != other.isSave) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bitmap.hashCode()
            // Booleans fold in as 1 or 0; with isSave always false, this step multiplies the
            // bitmap hash by 31.
            result = 31 * result + if (isSave) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Done(bitmap=$bitmap, isSave=$isSave)"
        }
    }

    class Error(val errorCode: Int) : SaveResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false
            if (errorCode != other.errorCode) return false

            return true
        }

        /**
         * Int.hashCode() returns the value, so Error(7) hashes to 7.
         */
        override fun hashCode(): Int {
            return errorCode.hashCode()
        }

        override fun toString(): String {
            return "Error(errorCode=$errorCode)"
        }
    }

    override fun toString(): String {
        return when (this) {
            is Done -> {
                val bitmap = this.bitmap
                "Success[bitmap=${bitmap.width}*${bitmap.height},isSave=${this.isSave}]"
            }
            is Error -> {
                "Error[code=${this.errorCode}]"
            }
            is Progress -> {
                "saving[progress=${this.progress}]"
            }
        }
    }
}
