package unnamed;

/** The tool bar's page for function type 27 (EditSuperTools.classByFuncType). */
public class RetouchTool27Fragment extends BaseToolFragment {
}
