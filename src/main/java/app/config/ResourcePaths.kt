package app.config

import android.content.Context
import android.text.TextUtils
import app.asset.AssetResolver
import app.bitmap.FileShareUtils
import app.lookup.AppEnv
import app.photo.util.Http2Utils
import faceapp.photoeditor.face.App

object ResourcePaths {
  var externalDir : String = ""

  @JvmField val updateConfigPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/update_config.json")
  @JvmField val classifyPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/classify/android_classify140.json")
  @JvmField val filterPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/filter/android_filter140.json")
  @JvmField val makeupPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/android_makeup210.json")

  @JvmField val blushPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/blush.json")
  @JvmField val contactsPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/contacts.json")
  @JvmField val contourPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/contour.json")
  @JvmField val eyeBrowsPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/eye_brows.json")
  @JvmField val eyeLashPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/eye_lash.json")
  @JvmField val eyeLinerPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/eye_liner.json")
  @JvmField val eyeShadowsPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/eye_shadows.json")
  @JvmField val molePath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/mole.json")
  @JvmField val lipsPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/makeup/lips.json")

  @JvmField val portraitPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/portrait/android_portrait.json")
  @JvmField val looksPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/looks/ai_looks200.json")
  @JvmField val paintPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/paint/paint.json")
  @JvmField val lottiePath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/lottie/android_lottie_packs.json")
  @JvmField val neuralModelPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/neural/android_neural_model.json")
  @JvmField val homeTrendingPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/home/trending/android_home_trending170.json")
  @JvmField val homePromoPath : String = AssetResolver.resolve(AppEnv.assetRoot, "facepic/home/promo/android_home_promo_packs.json")

  fun initDataDir() {
    if (TextUtils.isEmpty(getDataDir())) {
      val context = FileShareUtils.appContext
      if (null != context.getExternalFilesDir("")) {
        val dir = context.getExternalFilesDir("")!!
        externalDir = dir.absolutePath
      }
    }
  }

  fun getDataDir(): String {
    return externalDir
  }

  fun getClassifyDir(context: Context, packName: String): String {
    return Http2Utils.concatFour(context.filesDir.absolutePath, "/.animres/classify/", packName, "/")
  }

  fun getFilterPath(name: String): String {
    initDataDir()
    return Http2Utils.joinStrings(getDataDir(), "/.filter/", name)
  }

  fun getLottiePath(key: String?, packName: String): String {
    return getDataDir() + "/.lottie/" + key + "/" + packName + ".zip"
  }

  fun getMakeupDir(): String {
    return getDataDir() + "/.makeup/new/"
  }

  fun initExternalDir(context: Context?) {
    val appContext = context ?: App.appContext
    val dir = appContext.getExternalFilesDir("")
    if (null != dir) {
      externalDir = dir.absolutePath
    } else {
      externalDir = appContext.getExternalFilesDir("")?.absolutePath ?: AppEnv.fallbackDir
    }
  }
}
