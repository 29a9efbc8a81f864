/*
 * Builds container components that publish a LibraryVersion. The result is either a fixed name and
 * version, or a version resolved at creation time from a Context.
 */
package app.libversion;

import android.content.Context;

import x3.k_2;

public final class LibraryVersionComponents {

    /**
     * Turns a Context into the version string paired with the library name.
     */
    public interface NameProvider<T> {

        String resolveName(Context context);
    }

    /**
     * The LibraryVersionValue is built eagerly, so a null name or version throws here rather than
     * when the component is used.
     */
    public static x3.a_2<?> create(String libraryName, String versionName) {
        final LibraryVersionValue libraryVersion = new LibraryVersionValue(libraryName, versionName);
        x3.a_2.a_3 builder = x3.a_2.a(LibraryVersion.class);
        builder.e = 1;
        // The factory always hands out the same fixed version.
        builder.f = container -> libraryVersion;
        return builder.b();
    }

    public static x3.a_2<?> createWithContext(String libraryName, NameProvider<Context> nameProvider) {
        x3.a_2.a_3 builder = x3.a_2.a(LibraryVersion.class);
        builder.e = 1;
        // Declaring Context as a dependency is what lets LibraryVersionComponent fetch it from the
        // container.
        builder.a(k_2.a(Context.class));
        builder.f = new LibraryVersionComponent(libraryName, nameProvider);
        return builder.b();
    }
}
