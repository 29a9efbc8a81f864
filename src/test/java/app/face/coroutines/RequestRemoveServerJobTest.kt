/*
 * Runs the removal request on a 40 by 40 blue photo with a 10 by 10 red square. The square is
 * marked white in an otherwise black mask. The test waits on the view model's removeFlow for a
 * Done or Error result and checks that the square's centre comes back filled from the blue around
 * it.
 */
package app.face.coroutines

import android.graphics.Bitmap
import android.graphics.Color
import app.image.BitmapResult
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.vm.ImageEditViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The removal tool's AI mode: the photo and the brushed mask go to the server, the filled photo comes back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestRemoveServerJobTest {
    @Test
    fun maskedSpotComesBackFilledFromAround() {
        Host.boot()
        val viewModel = ImageEditViewModel(RuntimeEnvironment.getApplication())
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        // x and y run from 15 to 24, so the square is 100 pixels and covers pixel (20, 20).
        for (y in 15 until 25) for (x in 15 until 25) {
            photo.setPixel(x, y, Color.RED)
            mask.setPixel(x, y, Color.WHITE)
        }
        val done = runBlocking(Dispatchers.IO) {
            // An undispatched start subscribes to the flow before the request is sent, so a quick
            // result is not missed.
            val result = async(start = CoroutineStart.UNDISPATCHED) {
                viewModel.removeFlow.first { it is BitmapResult.Done || it is BitmapResult.Error }
            }
            requestRemoveServer(this, photo, viewModel, null, mask)
            result.await()
        }
        assertTrue(done.toString(), done is BitmapResult.Done)
        val filled = (done as BitmapResult.Done).bitmap.getPixel(20, 20)
        // The centre started pure red. To pass, red must be below 128 and blue above twice red:
        // for example 0, 0, 255 passes, while 255, 0, 0 fails.
        assertTrue(Integer.toHexString(filled), Color.red(filled) < 128 && Color.blue(filled) > 2 * Color.red(filled))
    }
}
