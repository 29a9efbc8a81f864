package unnamed;

/** The tool bar's page for function type 42 (EditSuperTools.classByFuncType). */
public class BlurTool42Fragment extends BaseToolFragment {
}
