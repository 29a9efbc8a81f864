package a.bd.jniutils

import android.graphics.Bitmap
import android.graphics.Rect
import app.beauty.gpu.EyeLashFilter
import app.beauty.gpu.LipStickFilter
import app.frame.FrameInfo
import app.landmark.FaceModelProcess
import kotlinx.coroutines.runBlocking
import landmark.FrameStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The face of a photo is found through the native stand-in and its landmarks reach the makeup tool's filters. */
@RunWith(RobolectricTestRunner::class)
class FaceLandmarksJobTest {
    private val app = RuntimeEnvironment.getApplication()

    /** 240 x 240, blue, with a skin-coloured face from (60, 40) to (180, 200). */
    private fun photo(): Bitmap {
        val pixels = IntArray(240 * 240) { i ->
            val x = i % 240 - 120f
            val y = i / 240 - 120f
            if (x * x / (60f * 60f) + y * y / (80f * 80f) <= 1f) 0xFFE0AC8A.toInt() else 0xFF2050A0.toInt()
        }
        return Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
    }

    @Test
    fun landmarksOfThePhotoReachTheMakeupFilters() {
        // Behind the licence check: a handle as nInit gives it once the check passes.
        val handle = NativeLicence.open(Config(0.6f, 0.4f, 20, 12, false, false, false))
        val info = FaceInfo()
        FaceLandmarksUtils.nRun(handle, photo(), false, info)
        FaceLandmarksUtils.release(handle)

        assertEquals(1, info.num)
        assertTrue(info.box[0] in 56..64 && info.box[1] in 36..44 && info.box[2] in 176..184 && info.box[3] in 196..204)
        val points = FloatArray(274) { info.landmarks[it].toFloat() }
        val frame = FrameInfo().apply {
            rect = Rect(info.box[0], info.box[1], info.box[2], info.box[3])
            this.points = points
            width = 240
            height = 240
        }
        FrameStore.LandmarkProcessorHolder.instance.setFrame(0, frame)

        val lips = LipStickFilter(app)
        lips.updateBuffers(0, false)
        // The nose tip (point 97) in GL coordinates: x = 120 / 240 * 2 - 1, y = 1 - y / 240 * 2.
        assertEquals(0f, lips.vertexBuffer.get(97 * 2), 0.02f)
        assertEquals(1f - points[97 * 2 + 1] / 120f, lips.vertexBuffer.get(97 * 2 + 1), 0.01f)
        val lashes = EyeLashFilter(app)
        lashes.updateBuffers(1, true)
        // The right eye's mesh is centred on the right eye centre (point 81).
        assertEquals(points[81 * 2] / 120f - 1f, lashes.vertexBuffer.get(0), 0.01f)
    }

    @Test
    fun detectionStopsAtTheLicenceCheck() {
        // There is no certificate asset (res/cer) here, so the native init never returns a handle.
        val result = runBlocking { FaceModelProcess(app).detectFaceData(photo()) }
        assertEquals(3, result.status)
        val foreign = "{\"sha1\":[\"00\"],\"packageName\":\"${app.packageName}\"}"
        val handle = FaceLandmarksUtils.initialize(app, foreign, "", Config())
        assertEquals(NativeLicence.CHECK_FAILED, handle)
        val info = FaceInfo()
        FaceLandmarksUtils.nRun(handle, photo(), false, info)
        assertEquals(0, info.num)
    }
}
