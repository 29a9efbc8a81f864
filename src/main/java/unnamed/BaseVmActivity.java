package unnamed;

import faceapp.photoeditor.face.vm.BaseViewModel;

/** A screen with its view model. */
public interface BaseVmActivity {
    BaseViewModel getVm();
}
