package unnamed;

/** The tool bar's page for function type 10 (EditSuperTools.classByFuncType). */
public class RetouchTool10Fragment extends BaseToolFragment {
}
