package unnamed;

/** The tool bar's page for function type 31 (EditSuperTools.classByFuncType).
 * Like SuperClassifyFragment.openSubPage, a type that names no page of its own opens the style page for its mode. */
public class RetouchTool31Fragment extends app.imageedit.SubClassifyFragment {
}
