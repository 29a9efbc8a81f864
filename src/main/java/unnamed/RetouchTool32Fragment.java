package unnamed;

/** The tool bar's page for function type 32 (EditSuperTools.classByFuncType). */
public class RetouchTool32Fragment extends BaseToolFragment {
}
