package unnamed;

/** The tool bar's page for function type 23 (EditSuperTools.classByFuncType). */
public class RetouchTool23Fragment extends app.imageedit.BodyEditFragment {
}
