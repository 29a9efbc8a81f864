package app.bitmap

import app.support.AppHelper
import faceapp.photoeditor.face.photoproc.segmentation.SegJni
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class RequestSignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        val timeStr = UUID.randomUUID().toString()
        val sign: String = SegJni.sign(timeStr)
        builder.addHeader(AppHelper.decodeString("", ""), timeStr)
        builder.addHeader(AppHelper.decodeString("", ""), sign)
        return chain.proceed(builder.build())
    }
}
