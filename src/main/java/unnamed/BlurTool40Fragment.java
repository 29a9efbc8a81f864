package unnamed;

/** The tool bar's page for function type 40 (EditSuperTools.classByFuncType). */
public class BlurTool40Fragment extends BaseToolFragment {
}
