package faceapp.photoeditor.face.photoproc.segmentation;

/** The native request signer: the signature that a server request carries for its id. */
public final class SegJni {
    private SegJni() {
    }

    public static native String sign(String text);
}
