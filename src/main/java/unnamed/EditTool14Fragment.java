package unnamed;

/** The tool bar's page for function type 14 (EditSuperTools.classByFuncType). */
public class EditTool14Fragment extends app.imageedit.ImageAdjustFragment {
}
