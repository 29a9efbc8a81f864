/*
 * Pairs a section title with its list of BillingCodes. The list reference is kept as passed, so
 * the caller's list and items are the same object.
 */
package app.model;

/** A titled list of items. */
public final class Section {

    public final String title;
    public final java.util.List<BillingCodes> items;

    public static final int DEFAULT_SECTION_FLAG = 0;

    public Section(final String title, final java.util.List<BillingCodes> items) {
        this.title = title;
        this.items = items;
    }

    static {
        java.util.Collections.unmodifiableList(new java.util.ArrayList<BillingCodes>());
    }
}
