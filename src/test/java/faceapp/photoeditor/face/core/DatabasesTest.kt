/*
 * Tests three Room-backed stores: MediaDatabase's picker face DAO, PortraitRecordDao and
 * DraftStore's DAO. Each test inserts rows, reads them back, deletes one and checks what is left.
 * Every body runs through onWorker, which submits it to a new single-thread executor and blocks on
 * get(). An assertion that fails on the worker therefore still fails the test, arriving wrapped in
 * an ExecutionException.
 */
package faceapp.photoeditor.face.core

import app.facedb.RemoteMediaItem
import app.portrait.Portrait
import faceapp.photoeditor.face.appdata.room.MediaDatabase
import faceapp.photoeditor.face.appdata.room.portrait.PortraitRecordDao
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Draft
import unnamed.DraftStore

/** The face, portrait and draft databases store rows, list them and delete them. */
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {
    /** Room refuses queries on the main thread; the app runs them on a worker, as here. */
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun facesOfThePickedPhotos() = onWorker {
        val dao = MediaDatabase.pickerFaceDao
        // The first item has isFace true and 20L, and the second has false and 10L, so the lookup
        // below can tell them apart.
        MediaDatabase.insert(RemoteMediaItem(0, "file:///a.jpg", "/sdcard/a.jpg", "a.jpg", 3, 20L, true, null))
        MediaDatabase.insert(RemoteMediaItem(0, "file:///b.jpg", "/sdcard/b.jpg", "b.jpg", 3, 10L, false, null))
        val found = dao.findByFilePath("/sdcard/a.jpg")
        assertEquals(true, found.isFace)
        // The expected order is a, then b, so a change in how getAllVideos orders its rows breaks
        // this check.
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/b.jpg"), dao.getAllVideos().map { (it as RemoteMediaItem).filePath })
        dao.delete(found)
        // After the delete, the same lookup returns null rather than throwing.
        assertNull(dao.findByFilePath("/sdcard/a.jpg"))
    }

    @Test
    fun portraitResults() = onWorker {
        val first = Portrait("oil_pack", "/p/1.jpg", "oil", "Oil", 100L, 1, "", "", 0)
        val second = Portrait("ink_pack", "/p/2.jpg", "ink", "Ink", 200L, 1, "", "", 0)
        PortraitRecordDao.insertAll(listOf(first, second))
        // Only the portrait built with 100L matches, because second carries 200L in that position.
        assertEquals(listOf("/p/1.jpg"), PortraitRecordDao.findByCreateTime(100L).map { it.imgPath })
        PortraitRecordDao.delete(listOf(first))
        // Deleting first empties the 100L lookup, while the 200L row survives the delete.
        assertEquals(emptyList<String>(), PortraitRecordDao.findByCreateTime(100L).map { it.imgPath })
        assertEquals(listOf("/p/2.jpg"), PortraitRecordDao.findByCreateTime(200L).map { it.imgPath })
    }

    @Test
    fun drafts() = onWorker {
        val dao = DraftStore.dao()
        // insert returns the new row id as a Long, and it is narrowed to Int here because findById
        // is called with it.
        val older = dao.insert(Draft(0, "/drafts/1.jpg", 1L)).toInt()
        dao.insert(Draft(0, "/drafts/2.jpg", 2L))
        // The draft with 2L comes first, so getAll lists these two rows in reverse order of
        // insertion.
        assertEquals(listOf("/drafts/2.jpg", "/drafts/1.jpg"), dao.getAll().map { it.path })
        dao.delete(dao.findById(older)!!)
        assertEquals(listOf("/drafts/2.jpg"), dao.getAll().map { it.path })
    }
}
