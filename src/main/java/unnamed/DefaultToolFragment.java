package unnamed;

/** The tool page opened for a function type that has no page of its own. */
public class DefaultToolFragment extends BaseToolFragment {
}
