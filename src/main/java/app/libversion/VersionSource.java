/*
 * Contract for supplying a version string; LibraryVersionList implements it from name/version
 * pairs.
 */
package app.libversion;

public interface VersionSource {

    String getVersionString();
}
