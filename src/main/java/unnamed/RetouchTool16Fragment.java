package unnamed;

/** The tool bar's page for function type 16 (EditSuperTools.classByFuncType). */
public class RetouchTool16Fragment extends app.imageedit.ImageLooksFragment {
}
