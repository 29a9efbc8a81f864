/*
 * Produces a version string of space-separated name/version pairs. The pairs given at construction
 * are formatted once, and entries currently held in the LibraryRegistry are appended to them on
 * each request.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionList implements VersionSource {

    public final String description;
    public final LibraryRegistry registry;

    public LibraryVersionList(Set<LibraryVersion> libraryVersions, LibraryRegistry registry) {
        // This text is fixed at construction; later changes to the passed set are not reflected.
        this.description = formatLibraries(libraryVersions);
        this.registry = registry;
    }

    /**
     * The set {("a","1"), ("b","2")} gives "a/1 b/2", and an empty set gives "".
     */
    public static String formatLibraries(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();

        for (Iterator<LibraryVersion> iterator = libraryVersions.iterator(); iterator.hasNext(); ) {
            LibraryVersion libraryVersion = iterator.next();
            builder.append(libraryVersion.libraryName())
                    .append('/')
                    .append(libraryVersion.version());

            // The space is added only between entries, so there is no trailing space.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getVersionString() {
        Set<LibraryVersion> registered;
        synchronized (registry.libraries) {
            // The unmodifiable view wraps the live set rather than copying it, so the isEmpty
            // check runs on current contents after the lock is released.
            registered = Collections.unmodifiableSet(registry.libraries);
        }
        if (registered.isEmpty()) {
            return description;
        }

        Set<LibraryVersion> current;
        synchronized (registry.libraries) {
            // The copy is taken under the lock so that formatting does not iterate the shared set
            // while it changes; entries must be LibraryVersion instances.
            current = new LinkedHashSet<>(registry.libraries);
        }
        // A description of "a/1" with a registered "c/3" yields "a/1 c/3".
        return description + ' ' + formatLibraries(current);
    }
}
