package app.network

import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.bitmap.ByteEncoder
import app.bitmap.FileShareUtils
import app.lookup.SettingsStore
import app.support.AppHelper
import faceapp.photoeditor.face.App
import faceapp.photoeditor.face.photoproc.segmentation.SegJni
import j8.C_2
import j8.u_2
import o8.f_2
import java.util.UUID

class DeviceHeaderInterceptor : u_2 {

    private val deviceInfo: String? get() {
        var deviceInfo: String? = null
        if (TextUtils.isEmpty(FileShareUtils.savedPath)) {
            val uuid = UUID(-1301668207276963122L, -6645017420763422227L)
            var wvDrm: MediaDrm? = null
            try {
                wvDrm = MediaDrm(uuid)
                val wideVineId = wvDrm.getPropertyByteArray(AppHelper.decodeString("", ""))
                deviceInfo = ByteEncoder.encode(wideVineId, wideVineId.size)
                FileShareUtils.savedPath = deviceInfo //保存信息
            } catch (e: Exception) {
                val shortId = "35" +
                        Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                        Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                        Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                        Build.PRODUCT.length % 10
                val serial: String? = try {
                    Build.getSerial()
                } catch (e: SecurityException) {
                    Settings.Secure.getString(
                        App.instance().contentResolver,
                        AppHelper.decodeString("", "")
                    )
                }
                deviceInfo = UUID(
                    shortId.hashCode().toLong(),
                    serial.hashCode().toLong()
                ).toString()
                FileShareUtils.savedPath = deviceInfo
            } finally {
                wvDrm?.release()
            }
        } else {
            deviceInfo = FileShareUtils.savedPath
        }
        return deviceInfo
    }

    override fun a(chain: f_2): C_2 {
        val request = chain.e
        val builder = request.a()

        //_generate uuid//////////////////////////////////////////////////////////////////////////////////////////////////
        val uuid = UUID.randomUUID().toString()
        builder.a(AppHelper.decodeString("", ""), uuid)
        val deviceToken = deviceInfo
        if (!TextUtils.isEmpty(deviceToken)) {
            builder.a(AppHelper.decodeString("", ""), deviceToken!!)
        }
        builder.a(
            AppHelper.decodeString("", ""),
            SettingsStore.getIntOf(SettingsStore.Keys.requestHeaderKey).toString()
        )
        if (SettingsStore.isEnabled()) {
            builder.a(AppHelper.decodeString("", ""), System.currentTimeMillis().toString())
        }
        builder.a(AppHelper.decodeString("", ""), SegJni.a(uuid))

        return chain.b(builder.b())
    }
}
