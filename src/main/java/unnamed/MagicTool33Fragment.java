package unnamed;

/** The tool bar's page for function type 33 (EditSuperTools.classByFuncType). */
public class MagicTool33Fragment extends app.imageedit.SubClassifyFragment {
}
