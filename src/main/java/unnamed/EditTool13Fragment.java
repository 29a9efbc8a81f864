package unnamed;

/** The tool bar's page for function type 13 (EditSuperTools.classByFuncType). */
public class EditTool13Fragment extends app.imageedit.ImageCurveFragment {
}
