package unnamed;

/** The editor's chat page, opened over the editor by the tool bar's chat button. */
public class ChatFragment extends FullScreenOverlayFragment {
}
