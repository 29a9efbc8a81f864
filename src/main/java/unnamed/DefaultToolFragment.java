package unnamed;

/** The tool page opened for a function type that has no page of its own.
 * Like SuperClassifyFragment.openSubPage, a type that names no page of its own opens the style page for its mode. */
public class DefaultToolFragment extends app.imageedit.SubClassifyFragment {
}
