// Stand-in for the resource-id obfuscator's runtime (np.NPFog): the id comes back as it was given, not decoded.
package np;

public final class NPFog {
    private NPFog() {
    }

    public static int d(int id) {
        return id;
    }
}
