package unnamed;

/** A page that covers the whole editor; while one shows, the tool bar shows no guide or tip. */
public class FullScreenOverlayFragment extends OverlayFragment {
}
