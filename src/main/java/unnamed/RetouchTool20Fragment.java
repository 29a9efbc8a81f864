package unnamed;

/** The tool bar's page for function type 20 (EditSuperTools.classByFuncType). */
public class RetouchTool20Fragment extends app.imageedit.ImageWrinkleFragment {
}
