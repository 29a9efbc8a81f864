package faceapp.photoeditor.face.photoproc.editview.skin;

/** The host that a view tells when a finished stroke is saved (to refresh undo/redo). */
public interface OnSaveCallback {
    void onSaveComplete();
}
