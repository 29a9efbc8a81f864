package app.support

import app.bitmap.FileShareUtils
import app.link.LinkInfo
import app.config.DebugConfig
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.hardstone.decode.Decoder
import java.nio.charset.StandardCharsets
import java.util.HashMap

/**
 * app 辅助类
 */
class AppHelper() {

    // 两个分支都只创建一个不被使用的 HashMap
    constructor(mode: Int) : this() {
        // Both branches behave the same, so mode has no observable effect.
        if (mode != 1) {
            HashMap<Any?, Any?>()
            return
        }
        HashMap<Any?, Any?>()
    }

    companion object {
        /**
         * Lazy creation here is not synchronized, so two threads calling at the same time can each
         * create an instance.
         */
        @JvmField
        var instance: AppHelper? = null

        /**
         * 获取AppHelper的唯一实例。使用单例模式确保全局只有一个实例。
         *
         * @return AppHelper的单例实例
         */
        /** The folder the editor keeps its project files in (the saved result's preview). */
        @JvmStatic
        fun getProjectDir(): String =
            java.io.File(app.config.ResourcePaths.getDataDir(), "project").apply { mkdirs() }.absolutePath

        @JvmStatic
        fun getInstance(): AppHelper? {
            // 判断空以减少空指针异常的风险
            if (instance == null) {
                // 仅在需要时创建实例，实现懒加载
                instance = AppHelper()
            }
            return instance
        }

        /**
         * 解码方法，用于解码编码后的字符串
         * 解码器未就绪时直接使用原始字节，否则交给解码器的本地方法解码
         *
         * @param rawMessage 编码后的字符串
         * @param contact 解码所用的密钥
         * @return 解码后的文本
         */
        @JvmStatic
        fun decodeString(rawMessage: String, contact: String): String {
            // If the decoder is not ready, the input text is returned unchanged as UTF-8 bytes and
            // the key is ignored.
            val bytes = if (!Decoder.isReady) rawMessage.toByteArray() else Decoder.decodeBytesNative(
                rawMessage,
                contact
            )
            return bytes.toString(StandardCharsets.UTF_8)
        }

        /** The app's version code, as the package manager reports it. */
        @JvmStatic
        fun getVersionCode(context: Context): Int =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode

        /** The application's context. */
        @JvmStatic
        val context: Context
            get() = faceapp.photoeditor.face.App.appContext

        /** The same decoder under the other names the code calls it by. */
        @JvmStatic
        fun decode(rawMessage: String, contact: String): String = decodeString(rawMessage, contact)

        @JvmStatic
        fun prepare(rawMessage: String, contact: String): String = decodeString(rawMessage, contact)

        @JvmStatic
        fun yes(rawMessage: String, contact: String): String = decodeString(rawMessage, contact)

        /** The app's signing certificate is checked; a mismatch stops the app (SignatureVerifier). */
        @JvmStatic
        fun verify(context: Context) = app.security.SignatureVerifier.verifySignature(context)

        /**
         * 打开指定的链接，如果可能的话，通过指定的包名来实现。
         * 通过指定包名打开失败时，将尝试直接打开链接；异常只会被打印。
         *
         * @param context Android应用程序上下文，用于启动Activity。
         * @param info 包含链接信息的LinkInfo对象，包括链接地址和目标包名。
         */
        @JvmStatic
        fun openUrl(context: Context, info: LinkInfo) {
            try {
                // 尝试使用指定的包名来打开链接
                val openTarget = Intent("android.intent.action.VIEW", Uri.parse(info.url))
                // 如果指定了包名，则设置意图的包名
                if (!TextUtils.isEmpty(info.packageName)) {
                    // Restricting the intent to a package makes startActivity throw if that app is
                    // not installed, which triggers the fallback below.
                    openTarget.setPackage(info.packageName)
                }
                context.startActivity(openTarget)
            } catch (e: Exception) {
                // 打印异常堆栈跟踪
                e.printStackTrace()
                try {
                    // 如果通过包名打开失败，则直接使用链接打开
                    val introVideo = Intent("android.intent.action.VIEW", Uri.parse(info.url))
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not
                    // an Activity. The first attempt does not set it.
                    introVideo.setFlags(268435456)
                    context.startActivity(introVideo)
                } catch (e2: Exception) {
                    // 打印第二次异常堆栈跟踪
                    e2.printStackTrace()
                }
            }
        }

        /**
         * 记录日志信息到 Firebase Crashlytics。
         *
         * @param message 日志信息，如果此参数不为空，则该信息将记录到 Firebase Crashlytics。
         *
         * 注意：只有当 DebugConfig.isDebug 为 false 时，才会记录日志到 Firebase。
         */
        @JvmStatic
        fun logMessage(message: String?) {
            try {
                // Null or empty messages are skipped, which makes the !! below safe; debug builds
                // never send logs.
                if (!TextUtils.isEmpty(message) && !DebugConfig.isDebug) {
                    FirebaseCrashlytics.getInstance().log(message!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * 这个函数用于记录和报告异常。
         *
         * @param throwable 异常对象，包含异常的类型、消息和堆栈跟踪等信息。
         * 该函数首先打印异常的堆栈跟踪到标准错误流，然后尝试将异常报告给Firebase Crashlytics，
         * 以便于后续的分析和处理。
         */
        @JvmStatic
        fun recordException2(throwable: Throwable) {
            // Failures inside reporting are swallowed, so this method never throws.
            try {
                // 打印异常的堆栈跟踪
                throwable.printStackTrace()

                // 如果应用不处于调试模式，则将异常报告给Firebase Crashlytics
                if (!DebugConfig.isDebug) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            } catch (th: Throwable) {
                // 如果在记录异常过程中发生异常，再次打印堆栈跟踪
                th.printStackTrace()
            }
        }
    }
}
