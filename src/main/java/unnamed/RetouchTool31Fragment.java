package unnamed;

/** The tool bar's page for function type 31 (EditSuperTools.classByFuncType). */
public class RetouchTool31Fragment extends BaseToolFragment {
}
