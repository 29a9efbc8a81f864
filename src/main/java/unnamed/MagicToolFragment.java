package unnamed;

/** The tool bar's page for the Magic AI function types 3, 24 and 5 (EditSuperTools.classByFuncType). */
public class MagicToolFragment extends app.imageedit.SubClassifyFragment {
}
