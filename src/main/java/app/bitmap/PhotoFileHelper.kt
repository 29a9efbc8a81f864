package app.bitmap

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.lookup.AppEnv
import app.media.Logger
import app.media.UriHelper
import app.support.AppHelper
import faceapp.photoeditor.face.activity.ChoosePhotoActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PhotoFileHelper {
    val tag: String = AppHelper.decodeString("EmEOZQBhI3Q7bHM=", "gdxCm1SM")

    @Throws(IOException::class)
    fun createCameraDstFile(activity: ChoosePhotoActivity, uri: Uri?): File? {
        uri?.let {
            val srcPath: String = UriHelper.toPath(it)
            val srcFile = File(srcPath)

            val mType = AppHelper.decodeString("V2oCZw==", "c9yrt8cp")
            val mPrefix = "FacePic_${SimpleDateFormat(
                AppHelper.decodeString("KHkaeT9NEmQNSCptK3Nz", "8jkgeaW7"),
                Locale.US
            ).format(Date())}_"

            var dstFile: File
            val logDir = AppEnv.logDir
            try {
                val f = File(logDir)
                if (!f.exists())
                    f.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dstFile = File.createTempFile(mPrefix, mType, File(logDir))
            Logger.log(FileShareUtils.TAG, "createCameraDstFile:${dstFile.absolutePath}")
            if (!srcFile.renameTo(dstFile)) {
                try {
                    srcFile.copyTo(dstFile, true)
                } catch (e: IOException) {
                    dstFile.delete()
                    throw e
                }
                srcFile.delete()
            }

            return dstFile
        }
        return null
    }

    fun startCameraCapture(activity: AppCompatActivity?, requestCode: Int): Uri? {
        var imgPath: Uri? = null
        if (activity == null) {
            Logger.log(tag, AppHelper.decodeString("HGEPZSJoK3Q6IF5hLGxXZFsgBWMaaRNpP3lnPWsgAHUEbA==", "NzxCKGVn"))
        } else {
            val cameraIntent = Intent(AppHelper.decodeString("CW4Ach1pIC44ZVxpJC5TYwNpC25ASShBC0UcQy5QDVU6RQ==", "rPm2LCoY"))
            if (cameraIntent.resolveActivity(activity.packageManager) != null) {
                try {
                    val dstFile = FileShareUtils.createTempFile(AppHelper.decodeString("f2oTZw==", "DASYfi3R"))
                    val share_uri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + FileShareUtils.authoritySuffix,
                        dstFile
                    )
                    imgPath = Uri.fromFile(dstFile)
                    if (share_uri != null) {
                        cameraIntent.putExtra(AppHelper.decodeString("B3VGcAB0", "yZh2uHOz"), share_uri)
                        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        cameraIntent.putExtra(AppHelper.decodeString("MG4Hch1pEi47bhZlKHQYZTN0EWFgdhlkNW8ZdVFsCnR5", "PH0cvimW"), 1)
                        activity.startActivityForResult(cameraIntent, requestCode)
                    }
                } catch (e: Exception) {
                    Logger.logException(tag, AppHelper.decodeString("JWEIZVJwHm8mb0JjNGVXdC4gBWkiZVBmImkaZQMh", "CvgzrQ0O"), e)
                    e.printStackTrace()
                }

            }
        }
        return imgPath
    }
}
