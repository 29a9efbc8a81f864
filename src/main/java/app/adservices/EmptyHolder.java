/*
 * Provides a static prepare method whose body does nothing.
 */
package app.adservices;

public final class EmptyHolder {
    public static void prepare() {
    }
}
