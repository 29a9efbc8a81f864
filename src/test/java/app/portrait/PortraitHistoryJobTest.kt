/*
 * Checks the portrait history DAO on the IO dispatcher. Three records are inserted: two share the
 * current time, and one is ten days old. queryAfter with an eight-day cutoff must return one entry
 * for the current time. Deleting that entry must remove both records that share it, and leave only
 * the old record before the cutoff.
 */
package app.portrait

import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The history lists the requests of the last eight days (one entry each) and deletes a request's results together. */
@RunWith(RobolectricTestRunner::class)
class PortraitHistoryJobTest {

    @Test
    fun listsRecentRequestsAndDeletesThem() = runBlocking(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        // Eight days in milliseconds; the Long factor makes the product a Long, so 691200 × 1000
        // does not overflow an Int.
        val cutoff = now - 8 * 24 * 3600 * 1000L
        val old = now - 10 * 24 * 3600 * 1000L
        PortraitRecordDao.insertAll(
            listOf(
                Portrait("p", "/r/1/a.png", "style1", "a", now, 2, "", "", 0),
                Portrait("p", "/r/1/b.png", "style2", "b", now, 2, "", "", 0),
                Portrait("p", "/r/0/c.png", "style1", "c", old, 1, "", "", 0),
            )
        )

        val recent = PortraitRecordDao.queryAfter(cutoff)
        // The two records made at now come back as a single entry, and the ten-day-old one is
        // excluded.
        assertEquals(listOf(now), recent.map { it.createTime })
        assertEquals(2, PortraitRecordDao.findByCreateTime(now).size)

        // Deleting that one entry removes both results with its creation time, while the old
        // record stays behind the cutoff.
        PortraitRecordDao.delete(recent)
        assertTrue(PortraitRecordDao.findByCreateTime(now).isEmpty())
        assertEquals(listOf(old), PortraitRecordDao.queryBefore(cutoff).map { it.createTime })
    }
}
