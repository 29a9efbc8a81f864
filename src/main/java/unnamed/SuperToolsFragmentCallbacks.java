package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import faceapp.photoeditor.face.fragment.edit.widget.EditSuperTools;

/** Watches the editor's pages: when a page that lay over the editor goes, the tool bar's guide may show. */
public final class SuperToolsFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final EditSuperTools tools;

    public SuperToolsFragmentCallbacks(EditSuperTools tools, byte kind) {
        this.tools = tools;
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        if (fragment instanceof OverlayFragment) {
            tools.showMagicAiGuide();
        }
    }
}
