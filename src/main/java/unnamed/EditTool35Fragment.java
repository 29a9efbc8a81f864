package unnamed;

/** The tool bar's page for function type 35 (EditSuperTools.classByFuncType). */
public class EditTool35Fragment extends BaseToolFragment {
}
