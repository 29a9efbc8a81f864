package app.portrait;

/** The result screen's actions that leave it: the feedback form, and the rating or premium step. */
public interface PortraitResultCallback {
    void openFeedback();

    void handlePremiumAction();
}
