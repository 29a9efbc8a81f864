/*
 * Unchecked exception with three forms: a fixed default message, a caller-supplied message, or a
 * wrapped cause.
 */
package app.startup;

public class InitializerException extends RuntimeException {

    public InitializerException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public InitializerException(String message) {
        super(message);
    }

    public InitializerException(Throwable cause) {
        super(cause);
    }
}
