package unnamed;

/** The tool bar's page for function type 15 (EditSuperTools.classByFuncType). */
public class EditTool15Fragment extends app.imageedit.SubClassifyFragment {
}
