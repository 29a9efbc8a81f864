package unnamed;

/** A guide page over the editor; while it shows, the magic AI guide waits. */
public class GuideOverlayFragment extends OverlayFragment {
}
