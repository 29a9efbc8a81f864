package unnamed;

/** The tool bar's page for function type 4 (EditSuperTools.classByFuncType). */
public class RetouchTool4Fragment extends app.imageedit.SubClassifyFragment {
}
