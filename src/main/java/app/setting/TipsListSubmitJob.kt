/*
 * Turns each config item into a LottieInfo for the tips list. The item's name picks a title and
 * action label from string resources, and its group and subGroup names are resolved to resource
 * ids. The finished list replaces the adapter's contents in one submitList call. It reads the
 * dialog's context, so the dialog must be attached when run is called.
 */
package app.setting

import android.content.Context
import app.bitmap.FileShareUtils
import app.config.ConfigItem
import app.image.LottieInfo
import app.support.AppHelper
import faceapp.photoeditor.face.R

class TipsListSubmitJob(
    private val adapter: RemoveTipsAdapter,
    private val dialog: RemoveTipsDialog,
    private val items: List<app.config.ConfigItem>
) {
    fun run() {
        val context: Context = dialog.mContext
        val result = ArrayList<app.image.LottieInfo>()
        for (item in items) {
            val title: String
            val description: String
            // Two specific names get their own watermark texts; every other name falls back to the
            // beautybox title and go_fix label.
            if (item.name == AppHelper.decodeString("O28ydDhlOGcYaS1lGXJVbSJ2ZQ==", "fcWFQgg7")) {
                title = context.getString(R.string.delete_watermark)
                description = context.getString(R.string.delete)
            } else if (item.name == AppHelper.decodeString("Lm8GdANlZmcYaS1lGXJVYyJ2DnJ5", "O8Brj9ZK")) {
                title = context.getString(R.string.remove_watermark)
                description = context.getString(R.string.remove)
            } else {
                title = context.getString(R.string.beautybox)
                description = context.getString(R.string.go_fix)
            }

            // Preview images are looked up by name in the app's own resources
            val packageName = FileShareUtils.packageName
            // getIdentifier returns 0 when no resource of that name and type exists, and that 0 is
            // stored as is.
            val groupId = context.resources.getIdentifier(
                item.group,
                AppHelper.decodeString("NXICdxNiGmU=", "SnQXdsux"),
                packageName
            )
            val subGroupId = context.resources.getIdentifier(
                item.subGroup,
                AppHelper.decodeString("NXICdxNiGmU=", "5nN57m6k"),
                packageName
            )

            // LottieInfo takes the description before the title, matching the order below.
            result.add(
                app.image.LottieInfo(
                    item.code,
                    description,
                    title,
                    groupId,
                    subGroupId,
                    item.name,
                    item.description,
                    item.packageURL,
                    item.type2,
                    item.priority
                )
            )
        }
        adapter.submitList(result)
    }
}
