package unnamed;

/** The tool bar's page for function type 38 (EditSuperTools.classByFuncType). */
public class RemoveTool38Fragment extends app.imageedit.ImageRemoveFragment {
}
