/*
 * Binds makeup preset thumbnails into RecyclerView rows and adds a download-state overlay. An item
 * with itemType 0 is the empty entry and shows placeholderBitmap or that item's placeholderUrl.
 * Every other item shows thumbUrl and a lock badge. Until LottieDownloadManager's resource store
 * reports its lookConfig ready, it also shows an icon picked from LookIconCache.statusByKey. Both
 * public fields are read only at bind time.
 */
package makeup.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapUtils
import app.bitmap.ViewUtils
import app.lookup.SettingsStore
import app.settings.ui.BindingViewHolder
import app.store.neural.LookIconCache
import app.store.neural.LottieDownloadManager
import app.ui.BaseAdapter
import com.bumptech.glide.Glide
import app.makeup.MakeupPresetData
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.MakeupThumbItemBinding
import zoom.AppRequestManager

class MakeupThumbAdapter(private val mContext: Context) : BaseAdapter() {
    /**
     * Row drawn with the selected border, compared directly with the bind position.
     */
    @JvmField
    var selectedIndex = 0
    /**
     * Preferred image for the itemType 0 entry; when it is null or not valid, that item's
     * placeholderUrl is loaded instead.
     */
    @JvmField
    var placeholderBitmap: Bitmap? = null

    /** The makeup set at [position], typed for the makeup views that read it. */
    override fun getItem(position: Int): MakeupPresetData? = super.getItem(position) as MakeupPresetData?

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val data = item as MakeupPresetData?
        (holder as BindingViewHolder<*>).let {
            // A null item changes nothing, so the recycled row keeps its previous content.
            data?.let { _ ->
                val binding = it.binding as MakeupThumbItemBinding
                val name = data.name
                binding.lipsName.text = if (name.isNullOrEmpty()) "" else name
                val selected = selectedIndex == position
                binding.run {
                    // All three overlays are hidden first so a recycled row never keeps an earlier
                    // item's loading state; the branches below only turn on what applies.
                    ViewUtils.setVisibleOrGone(imageReload, false)
                    ViewUtils.setVisibleOrGone(imageLoading, false)
                    ViewUtils.setVisibleOrGone(layoutLoading, false)
                }

                val itemType = data.itemType
                binding.viewBorder.isSelected = selected
                // The empty entry is chosen by itemType here, while the name background below uses
                // position 0, so the two match only when that entry sits first.
                if (itemType == 0) {
                    // null item
                    ViewUtils.setVisibleOrGone(binding.lipsNone, true)
                    val thumb = binding.lipsNone
                    val bitmap = placeholderBitmap
                    val model: Any? = if (BitmapUtils.isBitmapValid(bitmap)) {
                        placeholderBitmap
                    } else {
                        data.placeholderUrl
                    }
                    (Glide.with(mContext) as AppRequestManager).load(model).into(thumb)
                    // clear the thumb image
                    (Glide.with(mContext) as AppRequestManager).clear(binding.lipsThumb)
                    // The empty entry never shows the lock, whatever its locked flag says.
                    ViewUtils.setVisibleOrGone(binding.lock, false)
                } else {
                    ViewUtils.setVisibleOrGone(binding.lipsNone, false)
                    // lock
                    if (data.locked) {
                        ViewUtils.setVisibleOrGone(binding.lock, true)
                    } else {
                        ViewUtils.setVisibleOrGone(binding.lock, false)
                    }
                    // progress
                    val status = LookIconCache.statusByKey[data.key]
                    // Readiness takes precedence: once lookConfig is ready, no overlay appears
                    // whatever the cached status is.
                    if (LottieDownloadManager.resourceStore.isReady(data.lookConfig)) {
                        ViewUtils.setVisibleOrGone(binding.layoutLoading, false)
                    } else {
                        ViewUtils.setVisibleOrGone(binding.layoutLoading, true)
                        when (status) {
                            null -> {
                                ViewUtils.setVisibleOrGone(binding.imageReload, true)
                                binding.imageReload.setImageResource(R.drawable.ts_icon_download_big)
                                // Example: a locked item with no status while
                                // SettingsStore.isEnabled() is false ends with the loading layout
                                // visible but no icon inside it.
                                if (!SettingsStore.isEnabled() && data.locked) {
                                    ViewUtils.setVisibleOrGone(binding.imageReload, false)
                                }
                            }

                            -1 -> {
                                ViewUtils.setVisibleOrGone(binding.imageReload, true)
                                binding.imageReload.setImageResource(R.drawable.ts_icon_reload)
                            }

                            else -> {
                                ViewUtils.setVisibleOrGone(binding.imageLoading, true)
                            }
                        }
                    }
                    // icon
                    (Glide.with(mContext) as AppRequestManager).load(data.thumbUrl).into(binding.lipsThumb)
                }

                // The name background depends on position alone, independent of itemType.
                binding.lipsName.setBackgroundResource(
                    if (position == 0) R.drawable.ts_shape_mask_child_1 else R.drawable.ts_shape_mask_child_2
                )
            }
        }

        return
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, MakeupThumbItemBinding::inflate)
    }
}
