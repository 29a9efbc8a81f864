package faceapp.photoeditor.face.utils

import android.graphics.Rect
import org.junit.Assert.assertSame
import org.junit.Test

/** Plain JUnit, outside Robolectric: here the native library is missing, as on a device without it. */
class CvaUtilsTest {
    @Test
    fun missingNativeLibraryLeavesTheSafeCallGivingTheRectBack() {
        val rect = Rect(0, 0, 10, 10)
        val polygon = floatArrayOf(0f, 0f, 20f, 0f, 20f, 20f, 0f, 20f)

        assertSame(rect, CvaUtils.safeCalRectMoveIntoPolygon(polygon, rect))
    }
}
