package state

import android.graphics.Bitmap

/** What an avatar's making has reached. */
sealed class AvatarState {
    class Progress(val progress: Int) : AvatarState()
    class Success(val bitmap: Bitmap?) : AvatarState()
    class Failure(val code: Int, val message: String) : AvatarState()
}
