/*
 * Lets an IOException travel as an unchecked exception, keeping the same error as the chained
 * cause and in both public fields.
 */
package app.error;

import java.io.IOException;

/**
 * Unchecked wrapper around an {@link IOException}.
 */
public final class WrappedIoException extends RuntimeException {

    public final IOException cause;

    public IOException ioCause;

    public WrappedIoException(IOException error) {
        super(error);
        this.cause = error;
        this.ioCause = error;
    }

}
