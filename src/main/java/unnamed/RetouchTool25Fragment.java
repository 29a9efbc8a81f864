package unnamed;

/** The tool bar's page for function type 25 (EditSuperTools.classByFuncType). */
public class RetouchTool25Fragment extends BaseToolFragment {
}
