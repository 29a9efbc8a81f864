package unnamed;

/** The tool bar's page for function type 19 (EditSuperTools.classByFuncType). */
public class RetouchTool19Fragment extends app.imageedit.ImageMakeupPaintFragment {
}
