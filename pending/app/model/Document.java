/*
 * Holds a document's root, section list, anchor and title in final fields. A nested Builder keeps
 * the same four parts in mutable fields.
 */
package app.model;

/** Root, sections, anchor and title of a document. */
public final class Document {

    public final Root root;
    public final java.util.List<Section> sections;
    public final Anchor anchor;
    public final String title;

    public static final int DEFAULT_FLAG = 0;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through sections.
     */
    public Document(final Root root, final java.util.List<Section> sections, final Anchor anchor, final String title) {
        this.root = root;
        this.sections = sections;
        this.anchor = anchor;
        this.title = title;
    }

    static {
        java.util.Collections.unmodifiableList(new java.util.ArrayList<Section>());
    }

    /**
     * Builder starts with a null root and anchor, an empty title and an empty section list. Its
     * list field is final, so sections are added to it rather than replaced.
     */
    public static final class Builder {
        public Root root = null;
        public final java.util.ArrayList<Section> sections = new java.util.ArrayList<Section>();
        public Anchor anchor = null;
        public String title = "";
    }
}
