/*
 * Immutable LibraryVersion holding a non-null name and version, with value equality, a matching
 * hash and a readable toString.
 */
package app.libversion;

public final class LibraryVersionValue extends LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        // The name is checked before the version, so the name's error is the one reported when
        // both are null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String libraryName() {
        return libraryName;
    }

    @Override
    public final String version() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LibraryVersion implementation with an equal name and version counts as equal, not
        // just this class.
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName()) && version.equals(other.version());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields are mixed in, so objects that are equal under equals always get the same
        // hash.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as "LibraryVersion{libraryName=a, version=1}".
        return new StringBuilder("LibraryVersion{libraryName=")
                .append(libraryName)
                .append(", version=")
                .append(version)
                .append("}")
                .toString();
    }
}
