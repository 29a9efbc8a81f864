package faceapp.photoeditor.face.photoproc.editview.skin;

/** Asks the editor's host to render the blend of the current mask again. */
public interface BlendRenderCallback {
    void onRender();
}
