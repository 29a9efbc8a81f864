package unnamed;

/** A screen that waits for the user's consent to process face data. */
public interface ConsentListener {
    void onConsentAccepted();
}
