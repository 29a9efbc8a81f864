/*
 * Component factory that builds a LibraryVersionValue whose version is resolved from a Context
 * supplied by the container.
 */
package app.libversion;

import android.content.Context;

import x3.u_2;

public final class LibraryVersionComponent implements x3.d_2 {

    public final String libraryName;
    public final LibraryVersionComponents.NameProvider nameProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.NameProvider nameProvider) {
        this.libraryName = libraryName;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object i(u_2 container) {
        // The Context must be a declared dependency of the component, as createWithContext
        // arranges, for the container to return it here.
        Context context = container.a(Context.class);
        String provider = nameProvider.resolveName(context);
        return new LibraryVersionValue(libraryName, provider);
    }
}
