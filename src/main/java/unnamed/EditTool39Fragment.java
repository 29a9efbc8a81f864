package unnamed;

/** The tool bar's page for function type 39 (EditSuperTools.classByFuncType). */
public class EditTool39Fragment extends BaseToolFragment {
}
