/*
 * Describes a display state as one of four value types: Save, Gone, Color and Size. Each carries
 * an isShow flag, and Size also carries an int subType. Equality and hashing compare only those
 * fields, so two instances with the same values are interchangeable in comparisons or as map keys.
 * Save defaults to shown, and Gone is always shown.
 */
package app.face.coroutines;

import kotlin.NoWhenBranchMatchedException;

public abstract class DisplayState {

    public static final class Save extends DisplayState {
        public final boolean isShow;

        public Save(boolean isShow) {
            super();
            this.isShow = isShow;
        }

        /**
         * The no-argument form sets isShow to true.
         */
        public Save() {
            this(true);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Save)) return false;
            Save save = (Save) other;
            return this.isShow == save.isShow;
        }

        @Override
        public int hashCode() {
            // The hash is 1 when shown and 0 otherwise, which matches equals on isShow.
            return isShow ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Save(isShow=" + this.isShow + ")";
        }
    }

    public static final class Gone extends DisplayState {
        public final boolean isShow;

        /**
         * Delegates to the int constructor, which sets isShow to true.
         */
        public Gone() {
            this(0);
        }

        // the argument is ignored; Gone is always shown
        public Gone(int ignored) {
            super();
            this.isShow = true;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Gone)) return false;
            Gone gone = (Gone) other;
            // Every Gone has isShow set to true, so any two Gone instances are equal.
            return this.isShow == gone.isShow;
        }

        @Override
        public int hashCode() {
            return isShow ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Gone(isShow=" + this.isShow + ")";
        }
    }

    public static final class Color extends DisplayState {
        public final boolean isShow;

        public Color(boolean isShow) {
            super();
            this.isShow = isShow;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Color)) return false;
            Color color = (Color) other;
            return this.isShow == color.isShow;
        }

        @Override
        public int hashCode() {
            return isShow ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Color(isShow=" + this.isShow + ")";
        }
    }

    public static final class Size extends DisplayState {
        public final boolean isShow;
        public final int subType;

        public Size(int subType, boolean isShow) {
            super();
            this.subType = subType;
            this.isShow = isShow;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Size)) return false;
            Size size = (Size) other;
            // Both fields must match. Size(2, true) differs from Size(2, false) and from Size(3,
            // true).
            return this.subType == size.subType && this.isShow == size.isShow;
        }

        @Override
        public int hashCode() {
            // Combines the fields as subType times 31 plus the flag bit. Size(2, true) hashes to
            // 63 and Size(2, false) to 62.
            return Integer.hashCode(this.subType) * 31 + (isShow ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Size(subType=" + this.subType + ", isShow=" + this.isShow + ")";
        }
    }

    /**
     * Picks the format by runtime type, using square brackets instead of the subclasses'
     * parentheses. Any subclass other than the four named here throws
     * NoWhenBranchMatchedException.
     */
    @Override
    public String toString() {
        if (this instanceof Size) {
            return "Size[isShow=" + ((Size) this).isShow + "]";
        } else if (this instanceof Color) {
            return "Color[isShow=" + ((Color) this).isShow + "]";
        } else if (this instanceof Gone) {
            return "Gone[isShow=" + ((Gone) this).isShow + "]";
        } else if (this instanceof Save) {
            return "Save[isShow=" + ((Save) this).isShow + "]";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

}
