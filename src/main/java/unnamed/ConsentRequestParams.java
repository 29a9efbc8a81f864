package unnamed;

/** The parameters of a consent information request (7 = the app's defaults). */
public final class ConsentRequestParams {
    public final byte kind;

    public ConsentRequestParams(byte kind) {
        this.kind = kind;
    }
}
