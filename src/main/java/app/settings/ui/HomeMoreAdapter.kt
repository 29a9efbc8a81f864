/*
 * Binds each row to a localized title picked by the item's numeric type, a looping loading
 * animation and a main image. When the item's package URL ends in ".zip", a coroutine on the
 * hosting activity's lifecycle scope downloads the archive on the IO dispatcher, opens it as a zip
 * stream and has Lottie parse it on the main thread. Otherwise Glide loads the icon URL into an
 * ImageLoadTarget. The URL stored as a tag on the lottie view under R.id.lottie is the shared
 * state that lets a late parse result check whether the row still shows the same item.
 */
package app.settings.ui

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.FileShareUtils
import app.bitmap.ViewUtils
import app.config.ResourcePaths
import app.config.TextConfigItem
import app.store.neural.LottieDownloadManager
import app.ui.BaseAdapter
import app.ui.holders.ImageLoadTarget
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import zoom.AppRequestManager
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.AdapterHomeMoreBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.ZipInputStream

class HomeMoreAdapter : BaseAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as BindingViewHolder<AdapterHomeMoreBinding>
        // A null item returns before anything is set, so the row keeps whatever its previous
        // binding left on screen.
        val item = item as TextConfigItem? ?: return
        val binding = holder.vb
        binding.text.text = getContext().run {
            // Any type not listed, such as 12 to 15, falls to the neural label; for example, type
            // 13 shows R.string.neural.
            when (item.type) {
                0 -> getString(R.string.enhance)
                1 -> getString(R.string.ai_effects)
                2 -> getString(R.string.makeup)
                3 -> getString(R.string.hair_dressing)
                4 -> getString(R.string.beard)
                5 -> getString(R.string.hair_coloring)
                6 -> getString(R.string.eyebrows)
                7 -> getString(R.string.color_adjustment)
                8 -> getString(R.string.ultra_hd)
                9 -> getString(R.string.restore_old_photos)
                10 -> getString(R.string.hair_enhance)
                11 -> getString(R.string.ai_ghibli)
                16 -> getString(R.string.anime_cartoon)
                17 -> getString(R.string.skin_enhancement)
                else -> getString(R.string.neural)
            }
        }

        binding.lottieLoading.imageAssetsFolder = "lottie/loading/images/"
        binding.lottieLoading.setAnimation("lottie/loading/data.json")
        binding.lottieLoading.playAnimation()

        val url = item.packageURL
        // The tag is set before choosing a branch, so a recycled holder rebound to an icon-only
        // item no longer matches a pending zip URL, and the old composition is dropped at the tag
        // check.
        binding.lottie.setTag(R.id.lottie, url)
        // If the context is not an AppCompatActivity, a zip item gets neither the loading view nor
        // a download.
        if (url != null && url.endsWith(".zip")) {
            (getContext() as? AppCompatActivity)?.let { activity ->
                ViewUtils.setVisible(binding.lottieLoading, true)
                // The launch is tied to the activity, not the holder; the result is applied only
                // if the holder is still bound to the same package URL.
                activity.lifecycleScope.launch {
                    // The views come from the holder captured at bind time; the tag check inside
                    // decides whether they still belong to this item.
                    initLottieBean(holder.vb.lottieLoading, holder.vb.lottie, item.packageName, item.packageURL!!, item.name)
                }
            }
        } else {
            (Glide.with(getContext()) as AppRequestManager).load(item.iconURL)
                .into(ImageLoadTarget(holder.vb.lottie, holder.vb.lottieLoading, null, null))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is inflated through AdapterHomeMoreBinding and wrapped so onBindViewHolder can
        // reach the views via vb.
        return BindingViewHolder(parent, AdapterHomeMoreBinding::inflate)
    }

    // Downloads the zipped animation if needed, then shows it once it has been parsed.
    private suspend fun initLottieBean(
        loadingView: LottieAnimationView,
        lottieView: LottieAnimationView,
        packageName: String,
        url: String,
        name: String
    ) {
        withContext(Dispatchers.IO) {
            // When this returns false, nothing further runs and the loading animation stays
            // visible.
            if (LottieDownloadManager.downloadZipAsset(name, packageName, url)) {
                val path = ResourcePaths.getLottiePath(packageName, name)
                val file = File(path)
                var zipInputStream: ZipInputStream? = null
                // A missing or unopenable file leaves zipInputStream null, so the row stays in its
                // loading state.
                if (file.exists()) {
                    try {
                        zipInputStream = ZipInputStream(FileInputStream(file))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
                if (zipInputStream != null) {
                    // Switches to the main thread because the listeners added below update views.
                    withContext(Dispatchers.Main) {
                        // The file path is passed as Lottie's cache key, so later binds of the
                        // same package can reuse the parsed composition.
                        LottieCompositionFactory.fromZipStream(zipInputStream, path)
                            .addListener { composition ->
                                if (lottieView.getTag(R.id.lottie) != url) return@addListener
                                // Reached only while the tag still equals the requested URL, so
                                // the spinner is hidden just for the row that asked.
                                ViewUtils.setVisible(loadingView, false)
                                lottieView.setComposition(composition)
                                lottieView.playAnimation()
                            }
                            .addFailureListener { it.printStackTrace() }
                    }
                }
            }
        }
    }
}
