/*
 * Pairs an int code with the arguments supplied alongside it, storing the varargs array as it was
 * passed.
 */
package app.face.coroutines;

import app.support.AppHelper;

public final class FormatArgs {
        public final Object[] args;
        public final int code;

    public FormatArgs(int code, Object... args) {
      // the decoded value is not used
      AppHelper.decode("MHIEcw==", "EUsX0wrA");
      this.code = code;
      this.args = args;
    }
}
