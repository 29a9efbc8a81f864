/*
 * Shows a confirm dialog whose text comes from its arguments. Its confirm button runs the
 * onConfirm action, if one was set, and then closes the dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.subscribe.BaseDialogFragment;
import faceapp.photoeditor.face.databinding.DialogFragmentTypeBinding;
import faceapp.photoeditor.face.vm.NoViewModel;

/** Asks before a tool page with unsaved changes is left: the confirm button runs onConfirm and closes. */
public final class ConfirmDialogFragment extends DismissibleDialogFragment<DialogFragmentTypeBinding, NoViewModel> {
    /**
     * This is set by the caller before the dialog is shown. When it is null, the button only
     * closes the dialog.
     */
    public ConfirmLambda onConfirm;

    @Override
    public String getLogTag() {
        return "ConfirmDialogFragment";
    }

    @Override
    public DialogFragmentTypeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        DialogFragmentTypeBinding binding = DialogFragmentTypeBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            // The text is read from the arguments under the key that StringCipher.decode returns.
            // With no arguments, the layout's own text stays.
            binding.tvContent.setText(getArguments().getString(StringCipher.decode("", "")));
        }
        binding.btnConfirm.setOnClickListener(v -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
            // This runs after onConfirm. It allows state loss, so a tap after the activity has
            // saved its state does not throw.
            dismissAllowingStateLoss();
        });
        return binding;
    }

    @Override
    public Class<NoViewModel> getViewModelClass() {
        return NoViewModel.class;
    }
}
