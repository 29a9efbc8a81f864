/*
 * Prepares what the swap job would upload, then calls the server swap and loads its answer. Both
 * face images are written to the view model's image cache, zipped under their file names and
 * uploaded to a timestamped path. processSwap receives that path, and when it returns a non-empty
 * value, loadSwapResult turns it into a bitmap on resultFlow. The result must be the view model's
 * preview, with the blue template at its corner and the red face mixed in the middle.
 */
package app.face.coroutines

import android.graphics.Bitmap
import android.graphics.Color
import app.component.BitmapFiles
import app.image.LoadResult
import app.image.StorageUtils
import faceapp.photoeditor.face.Host
import faceapp.photoeditor.face.vm.ImageEditViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Swap face: SwapFaceJob finds the chosen photo's face with the face detector, which stops at its licence check here;
 * the test begins behind it, with the two face crops zipped and uploaded as the job does, and the swap comes back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwapFaceServerJobTest {
    @Test
    fun swappedFaceComesBackAsTheResult() {
        Host.boot()
        val viewModel = ImageEditViewModel(RuntimeEnvironment.getApplication())
        val template = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val origin = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The cache paths named template_img and origin_img give the entry names the zip will
        // carry.
        val entries = listOf(viewModel.imageCache.getPath("template_img"), viewModel.imageCache.getPath("origin_img"))
        BitmapFiles.compressBitmapToFile(template, entries[0])
        BitmapFiles.compressBitmapToFile(origin, entries[1])
        // The zip sits in the same cache directory, in a file named swap.
        val zipPath = viewModel.imageCache.getDirectory() + File.separator + "swap"
        ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
            for (entry in entries) {
                // Each entry is named by the file's base name, not its full path, so the archive
                // holds two flat entries.
                zip.putNextEntry(ZipEntry(File(entry).name))
                File(entry).inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        val uploadPath = StorageUtils.buildTimestampedPath("face_pic_swap/upload/", ".zip")
        // The upload must return 0 before any swap is asked for.
        assertEquals(0, StorageUtils.uploadFile(zipPath, uploadPath))

        val done = runBlocking(Dispatchers.IO) {
            // Collection starts before processSwap runs, so a result emitted while the call is
            // still working is kept.
            val result = async(start = CoroutineStart.UNDISPATCHED) {
                viewModel.resultFlow.first { it is LoadResult.Done || it is LoadResult.Error }
            }
            // The same uploaded path is passed as both arguments.
            val swapped = viewModel.processSwap(this, uploadPath, uploadPath)
            // An empty answer skips loading, so the wait then ends only on what resultFlow emits.
            if (swapped.isNotEmpty()) viewModel.loadSwapResult(this, swapped)
            result.await()
        }
        assertTrue(done.toString(), done is LoadResult.Done)
        val bitmap = (done as LoadResult.Done).bitmap
        // The loaded bitmap must be the very instance the view model keeps as its preview.
        assertSame(bitmap, viewModel.previewBitmap)
        val corner = bitmap.getPixel(2, 2) // the template
        // Near-pure blue means the corner is untouched template.
        assertTrue(Integer.toHexString(corner), Color.blue(corner) > 250 && Color.red(corner) < 5)
        val middle = bitmap.getPixel(20, 20) // the origin face laid over the template's middle
        // Red and blue both above 100 mean the red face was mixed over the blue rather than
        // replacing it.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 100 && Color.blue(middle) > 100)
    }
}
