package unnamed;

import android.view.ViewGroup;

/** The composer handed to the tool bar's blur panel (a first composition in its compose view, as UiComposer). */
public final class ComposerHandle extends UiComposer {
    public ComposerHandle(ViewGroup host) {
        super(host);
    }
}
