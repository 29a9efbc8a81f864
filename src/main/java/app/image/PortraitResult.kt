/*
 * Models the outcome of a portrait operation as Progress with an integer, Done with an optional
 * path and a list of Portrait objects, or Error with a code and an optional message. In every case
 * equals compares the same fields that hashCode mixes, so equal results hash alike. Error's
 * constructor is internal, while Done and Progress can be built from anywhere.
 */
package app.image

import app.portrait.Portrait

sealed class PortraitResult {
    class Progress(val progress: Int) : PortraitResult() {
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

    class Done constructor(
        val path: String?,
        portraits: ArrayList<Portrait>
    ) : PortraitResult() {
        /**
         * Holds the caller's ArrayList object under a read-only List type without copying it, so
         * later changes made through the original ArrayList show up here and change equals and
         * hashCode.
         */
        val portraits: List<Portrait> = portraits

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Done) return false

            // List equality checks the size and then each element in order using Portrait's
            // equals.
            if (portraits != other.portraits) return false
            if (path != other.path) return false

            return true
        }

        /**
         * Mixes the list hash and then the path with the 31 multiplier; a null path adds 0.
         */
        override fun hashCode(): Int {
            var result = portraits.hashCode()
            result = 31 * result + (path?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Done(portraitList=$portraits, path=$path)"
        }
    }

    class Error internal constructor(
        val errorCode: Int = 1024,
        val errorMsg: String? = ""
    ) : PortraitResult() {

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
                "Success[portraitList=$portraits, path=${this.path}]"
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
