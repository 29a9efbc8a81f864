/*
 * Models the outcome of a file-producing operation as Progress, Done with a file path and name, or
 * Error with a message. Done and Error take internal constructors, so only this module creates
 * them, and every case defines equality and hashCode from its own fields.
 */
package app.image

import app.support.AppHelper

sealed class FileResult {
    class Progress() : FileResult() {
        /**
         * Fixed at 50 for every instance, so any two Progress objects are equal and all of them
         * hash to 50.
         */
        val value: Int = 50
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Progress) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value
        }

        override fun toString(): String {
            return "Progress(value=$value)"
        }
    }

    class Done internal constructor(
        val filePath: String,
        val name:String
    ) : FileResult() {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Done) return false

            if (filePath != other.filePath) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Combines filePath and then name with the 31 multiplier; both are non-null, so no null
         * fallback is needed.
         */
        override fun hashCode(): Int {
            var result = filePath.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Done(filePath=$filePath, name=$name)"
        }


    }

    class Error internal constructor(
        val errorMsg: String
    ) : FileResult() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorMsg != other.errorMsg) return false

            return true
        }

        override fun hashCode(): Int {
            return errorMsg.hashCode()
        }

        override fun toString(): String {
            return "Error(errorMsg=$errorMsg)"
        }
    }

    override fun toString(): String {
        // The sealed hierarchy lets this when list the three cases without an else; the Progress
        // text comes from AppHelper.decode rather than a literal.
        return when (this) {
            is Done -> {
                "Success[file=${this.filePath}, name=${this.name}]"
            }
            is Error -> {
                "Error[exception=${this.errorMsg}]"
            }
            is Progress -> {
                AppHelper.decode("JG8FZBtuZw==", "CiVg1P1L")
            }
        }
    }


}
