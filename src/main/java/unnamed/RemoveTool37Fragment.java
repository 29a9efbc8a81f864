package unnamed;

/** The tool bar's page for function type 37 (EditSuperTools.classByFuncType). */
public class RemoveTool37Fragment extends app.imageedit.ImageRemoveFragment {
}
