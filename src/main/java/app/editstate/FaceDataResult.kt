package app.editstate

/** How the face detection of the edited photo went: still running, done, or failed. */
sealed class FaceDataResult {
    class Progress(val progress: Int) : FaceDataResult()
    class Done(val faceData: image.FaceResult) : FaceDataResult()
    class Error(val code: Int) : FaceDataResult()
}
