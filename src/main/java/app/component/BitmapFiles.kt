package app.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.media.Logger
import app.support.AppHelper
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

object BitmapFiles {

    @JvmField
    val TAG = AppHelper.decodeString("", "").toString()

    @JvmStatic
    fun loadBitmapFromCache(aUrl: String?): Bitmap? {
        if (aUrl.isNullOrEmpty()) {
            Logger.log(TAG, AppHelper.decodeString("", ""))
            return null
        }

        val targetFile = File(aUrl)
        if (!targetFile.exists() || !targetFile.isFile || targetFile.length() <= 0L) {
            Logger.log(TAG, AppHelper.decodeString("", ""))
            return null
        }

        var dataInput: DataInputStream? = null
        try {
            dataInput = DataInputStream(FileInputStream(targetFile))
            // header: magic, width, height, config ordinal, then the raw pixels
            if (dataInput.readInt() == 0x2E424D50) {
                val bitmap = Bitmap.createBitmap(
                    dataInput.readInt(),
                    dataInput.readInt(),
                    Bitmap.Config.values()[dataInput.readInt()]
                )
                val dynamicBitmap = ByteBuffer.allocateDirect(bitmap!!.byteCount)
                val pixels = ByteArray(8192)
                var count: Int
                while (dataInput.read(pixels).also { count = it } != -1) {
                    dynamicBitmap.put(pixels, 0, count)
                }
                dynamicBitmap.rewind()
                bitmap.copyPixelsFromBuffer(dynamicBitmap)
                return bitmap
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            System.gc()
            Logger.log(TAG, AppHelper.decodeString("", ""))
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.log(TAG, "getBitmapFromCache IOE! ${e.message}")
            return null
        } finally {
            try {
                dataInput?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Logger.log(TAG, AppHelper.decodeString("", ""))
        return null
    }

    @JvmStatic
    fun saveBitmapToCache(aUrl: String?, aBitmap: Bitmap?): Boolean {
        var ret = false
        if (aUrl == null || aBitmap == null) {
            return false
        }
        val targetFile = File(aUrl)
        if (targetFile.exists()) {
            targetFile.delete()
        }

        var parentFolder = targetFile.parentFile
        if (targetFile.parentFile != null && !parentFolder!!.exists()) {
            parentFolder.mkdirs()
        }
        try {
            val dataOutput = DataOutputStream(FileOutputStream(targetFile))
            dataOutput.writeInt(0x2E424D50)
            dataOutput.writeInt(aBitmap.getWidth())
            dataOutput.writeInt(aBitmap.getHeight())
            dataOutput.writeInt(aBitmap.getConfig()!!.ordinal)
            val dynamicBmp = ByteBuffer.allocate(aBitmap.rowBytes * aBitmap.height)
            aBitmap.copyPixelsToBuffer(dynamicBmp)
            dataOutput.write(dynamicBmp.array())
            dataOutput.close()
            ret = true
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            System.gc()
            Logger.log(TAG, AppHelper.decodeString("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log(TAG, "saveBitmap2Cache Exception! ${e.message}")
        }
        return ret
    }

    fun compressBitmapToFile(bitmap: Bitmap?, fileName: String?): Boolean {
        if (fileName == null || bitmap == null) {
            return false
        } else {
            val file = File(fileName)
            if(file.isDirectory) {
                return false
            } else if(file.exists()) {
                file.delete()
            }

            var os: OutputStream? = null
            try {
                os = BufferedOutputStream(FileOutputStream(file))
                if(bitmap.config == Bitmap.Config.ALPHA_8) {
                    val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                    Canvas(newBitmap).drawBitmap(bitmap, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
                    newBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    newBitmap.recycle()
                } else
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log(TAG, AppHelper.decodeString("", ""))
            } finally {
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return false
        }
    }

}
