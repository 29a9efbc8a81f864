/*
 * Binds style tiles from StoreFilterBean items. Each row gets a label, a thumbnail loaded through
 * Glide, a selected state and corner badges chosen from activeType, type and SettingsStore flags.
 * One package, whose name comes from AppHelper.decodeString, has its name, style and icon URL
 * rewritten according to showName. Every other bean only has its icon URL passed through
 * EditTextUtils.replaceTextIf. Badge choice reads SettingsStore on every bind, so changed settings
 * appear only when rows are bound again.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.setVisibleOrGone
import app.config.StoreFilterBean
import app.hierarchy.StringUtils
import app.imageedit.EditTextUtils
import app.lookup.SettingsStore
import app.settings.ui.BindingViewHolder
import app.support.AppHelper
import app.support.BitmapUtils
import app.ui.BaseAdapter
import app.ui.holders.ImageLoadTarget
import com.bumptech.glide.Glide
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.ItemSubClassifyBinding
import zoom.AppRequestManager

class StyleAdapter(context: AppCompatActivity) :
    BaseAdapter() {

    init {
        AppHelper.decodeString("LkMcbh9lDHQ=", "qbCsktlU")
    }

    /**
     * Kept as a plain Context and used for every Glide.with call in onBindViewHolder.
     */
    private val context: Context = context

    /**
     * The value -1 means no tile is selected until a caller sets an index.
     */
    var selectedPosition = -1
    /**
     * Chooses the label source (url or name) and the argument passed to each text rewrite below.
     */
    var showName = true
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(parent, SubClassifyBindingInflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {

        (holder as BindingViewHolder<*>).apply {
            (item as StoreFilterBean?)?.let { bean ->
                (binding as ItemSubClassifyBinding).apply {
                    var name: String
                    var iconUrl: String?
                    if (bean.packageName == AppHelper.decodeString("MmwCcwFpEHkNZwduImVy", "SMvZQzUG")) {
                        name = bean.name
                        // The name is rewritten only while showName is true. Otherwise bean.name
                        // is used as it is.
                        if (showName) {
                            name = StringUtils.replace(
                                name,
                                BitmapUtils.capitalize(EditTextUtils.newText),
                                BitmapUtils.capitalize(EditTextUtils.oldText)
                            )
                        }
                        // Overwritten on every bind with one of two decoded values, picked by
                        // showName.
                        bean.style = if (showName) {
                            AppHelper.decodeString("HG8CZR9hKGU=", "VbRWiIMn")
                        } else {
                            AppHelper.decodeString("HG8JYR5l", "sgbnZneB")
                        }
                        iconUrl = bean.iconURL
                        // A null iconURL stays null. Otherwise it is rewritten with showName and
                        // false, while the other branch passes true as the last argument.
                        iconUrl =
                            if (iconUrl == null) null else EditTextUtils.replaceTextIf(
                                iconUrl,
                                showName,
                                false
                            )
                    } else {
                        name = bean.name
                        iconUrl = bean.iconURL
                        iconUrl =
                            if (iconUrl == null) null else EditTextUtils.replaceTextIf(
                                iconUrl,
                                showName,
                                true
                            )
                    }
                    // When showName is true and url is non-empty, the url becomes the label
                    // instead of the name computed above.
                    if (showName && !bean.url.isNullOrEmpty()) {
                        tvStyleName.text = bean.url
                    } else {
                        tvStyleName.text = name
                    }
                    // The selected flag is set now and set again when the posted task runs, which
                    // reads layoutPosition at that later time.
                    tvStyleName.post {
                        tvStyleName.isSelected =
                            selectedPosition == layoutPosition
                    }
                    // Uses layoutPosition instead of the position parameter, so the check follows
                    // the holder's current laid-out slot.
                    viewBorder.isSelected = selectedPosition == layoutPosition
                    tvStyleName.isSelected = selectedPosition == layoutPosition

                    // Row 0 loads bean.thumbUrl as a Drawable with centerCrop. Every other row
                    // loads the rewritten iconUrl, so the icon rewrite above has no visible effect
                    // on row 0.
                    if (layoutPosition == 0) {
                        (Glide.with(this@StyleAdapter.context) as AppRequestManager).`as`(
                            Drawable::class.java
                        ).load(bean.thumbUrl).centerCrop().into(
                            ImageLoadTarget(
                                ivStylePic,
                                loadingImage
                            )
                        )
                    } else {
                        (Glide.with(this@StyleAdapter.context) as AppRequestManager)
                            .load(iconUrl)
                            .into(
                                ImageLoadTarget(
                                    ivStylePic,
                                    loadingImage
                                )
                            )

                    }
                    // Shown only for beans whose isChecked is true.
                    ivLevel setVisibleOrGone bean.isChecked

                    // Both badges are hidden first, so a recycled row starts with no badge before
                    // the branches below decide.
                    ivTryFree setVisibleOrGone false
                    ivActiveType setVisibleOrGone false
                    // When SettingsStore.isEnabled() is false and activeType is 3, types 3, 5 and
                    // 24 show the try-free badge if their key is true, with true as the default.
                    // Type 15 shows it only at position 1. For example, type 5 with its key unset
                    // shows try-free, while type 15 at position 2 falls to the else branch.
                    if (!SettingsStore.isEnabled() && bean.activeType == 3
                    ) {
                        if ((bean.type == 3 && SettingsStore.getBoolean(SettingsStore.Keys.tryFreeType3Key, true))
                            || (bean.type == 5 && SettingsStore.getBoolean(SettingsStore.Keys.tryFreeType5Key, true))
                            || (bean.type == 24 && SettingsStore.getBoolean(SettingsStore.Keys.tryFreeType24Key, true))
                            || (bean.type == 15 && SettingsStore.getBoolean(SettingsStore.Keys.tryFreeType15Key, true) && position == 1)
                        ) {
                            ivTryFree setVisibleOrGone true
                            ivActiveType setVisibleOrGone false
                        } else {
                            if (bean.activeType == 1) {
                                if (SettingsStore.isEnabled()) {
                                    ivActiveType setVisibleOrGone false
                                } else {
                                    ivActiveType setVisibleOrGone true
                                    ivActiveType.setImageResource(R.mipmap.icon_vip_corner)
                                }
                            } else if (bean.activeType == 3) {
                                // Reached when the try-free conditions fail, so these beans show
                                // the share picture badge instead.
                                ivActiveType setVisibleOrGone true
                                ivActiveType.setImageResource(R.mipmap.ic_share_pic)
                            } else {
                                ivActiveType setVisibleOrGone false
                            }
                        }
                    } else if (bean.activeType == 1) {
                        // activeType 1 shows the VIP corner only while SettingsStore.isEnabled()
                        // is false.
                        if (SettingsStore.isEnabled()) {
                            ivActiveType setVisibleOrGone false
                        } else {
                            ivActiveType setVisibleOrGone true
                            ivActiveType.setImageResource(R.mipmap.icon_vip_corner)
                        }
                    } else if (bean.activeType == 3) {
                        // Reached with activeType 3 while SettingsStore.isEnabled() is true, and
                        // shows the share badge. Any other activeType leaves the corner hidden.
                        ivActiveType setVisibleOrGone true
                        ivActiveType.setImageResource(R.mipmap.ic_share_pic)
                    } else {
                        ivActiveType setVisibleOrGone false
                    }

                }

            }
        }
    }

}
