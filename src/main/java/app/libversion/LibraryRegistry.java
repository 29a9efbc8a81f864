/*
 * Shared holder of registered library versions; readers lock on the set itself while reading it.
 */
package app.libversion;

import java.util.HashSet;

public final class LibraryRegistry {
    public static volatile LibraryRegistry instance;
    public final HashSet libraries = new HashSet<>();
}
