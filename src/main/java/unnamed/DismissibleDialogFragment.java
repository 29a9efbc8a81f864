package unnamed;

import androidx.viewbinding.ViewBinding;

import app.subscribe.BaseDialogFragment;
import faceapp.photoeditor.face.vm.BaseViewModel;

/** A dialog page of the editor that can be taken off at any time (dismissSafely). */
public abstract class DismissibleDialogFragment<T extends ViewBinding, M extends BaseViewModel> extends BaseDialogFragment<T, M> {
}
