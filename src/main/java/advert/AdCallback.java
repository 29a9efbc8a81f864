package advert;

/** Show events of a queued full-screen ad. */
public interface AdCallback {
    void onAdClosed();

    void onAdDismissed();

    void onAdShown();
}
