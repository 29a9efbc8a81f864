// Stand-in for Google's User Messaging Platform ConsentRequestParameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private final boolean underAge;

    private ConsentRequestParameters(boolean underAge) {
        this.underAge = underAge;
    }

    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    /**
     * Holds only the under-age tag; UMP's builder also takes debug settings.
     */
    public static final class Builder {
        private boolean underAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAge); }
    }
}
