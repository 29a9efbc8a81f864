package unnamed;

/** The tool bar's page for function type 18 (EditSuperTools.classByFuncType). */
public class RemoveTool18Fragment extends app.imageedit.ImageRemoveFragment {
}
