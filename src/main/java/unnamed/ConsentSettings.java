package unnamed;

/** Consent switches: whether the consent form is to be offered, and the default reporter of the flow's end. */
public final class ConsentSettings {
    public static final ConsentReporter defaultReporter = new ConsentReporter();
    /** Set when the consent information says a form is available to ask with. */
    public static boolean consentEnabled;
}
