package unnamed;

/** The tool bar's page for function type 6 (EditSuperTools.classByFuncType).
 * Like SuperClassifyFragment.openSubPage, a type that names no page of its own opens the style page for its mode. */
public class RetouchTool6Fragment extends app.imageedit.SubClassifyFragment {
}
