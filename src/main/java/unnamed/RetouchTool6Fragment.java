package unnamed;

/** The tool bar's page for function type 6 (EditSuperTools.classByFuncType). */
public class RetouchTool6Fragment extends BaseToolFragment {
}
