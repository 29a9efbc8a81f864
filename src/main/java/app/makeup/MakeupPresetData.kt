package app.makeup

import app.beauty.BeautyParams
import app.beauty.MarginConfig
import app.config.LookConfigItem

/**
 * Mutable holder for one makeup item. Strings default to empty and numbers to zero.
 */
class MakeupPresetData {

    var itemName: String? = ""      // 原本的英文名称，可用做标识
    var name = ""            // 展示或者替换成显示用的名字
    /** The item's identifier (its original name), as the save report records it. */
    val id: String get() = itemName ?: name
    var drawable: String? = ""   // 图片地址
    var showDot = false
    @JvmField
    var belongType = 0
    @JvmField
    var progress = 0
    var defaultProgress = 0  // 默认进度
    @JvmField
    var itemType = 0
    var materialType = 0
    var maxProgress = 0       // 最大滑动值
    var path = ""        // 资源路径
    var lipColor: String? = ""// 唇色的色值
    var storeBean: LookConfigItem? = null
    var isCloud = false
    var isShowTag = false
    var showTry = false    // 是否显示试用字样
    @JvmField
    var position: Int = 0      // 对应的index
    var mBrowParams: MarginConfig? =
        null
    var makeUpParams: BeautyParams? = null
    var thumbUrl: Any? = null
    var packName: String = ""

    /** Shown with a lock: the item needs the pro version. */
    var locked = false

    /** The picture shown while the item's own thumbnail loads. */
    val placeholderUrl: String? get() = drawable

    /** The key of the item's download status. */
    val key: String? get() = itemName

    /** The look config the item's files come from. */
    val lookConfig: LookConfigItem? get() = storeBean

    /** The makeup page's names: the pro lock, unlocked by a reward, the store config and files. */
    val isPro: Boolean get() = locked
    var isUnlocked = false
    val config: LookConfigItem? get() = storeBean
    /** 0: the files come with the app; else they are downloaded from the store. */
    val downloadType: Int get() = if (isCloud) 1 else 0
    val effectPath: String get() = path
    val effectType: Int get() = itemType
    /** The item's opacity in percent (0: not set). */
    var opacity = 0
    /** The item's colour: its finish and hex value; null without one. */
    val color: MakeupColor? get() = lipColor?.let { MakeupColor(materialType, it) }

    class MakeupColor(val style: Int, val hex: String?)

    // 用来比较两个子项是否相等
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MakeupPresetData) return false

        // Every field takes part, including progress and position. Moving the slider or reordering
        // an item makes it unequal to an earlier copy.
        if (itemName != other.itemName) return false
        if (name != other.name) return false
        if (drawable != other.drawable) return false
        if (showDot != other.showDot) return false
        if (belongType != other.belongType) return false
        if (progress != other.progress) return false
        if (defaultProgress != other.defaultProgress) return false
        if (itemType != other.itemType) return false
        if (materialType != other.materialType) return false
        if (maxProgress != other.maxProgress) return false
        if (path != other.path) return false
        if (lipColor != other.lipColor) return false
        // Nested objects are compared with their own equals.
        if (storeBean != other.storeBean) return false
        if (isCloud != other.isCloud) return false
        if (isShowTag != other.isShowTag) return false
        if (showTry != other.showTry) return false
        if (position != other.position) return false
        if (mBrowParams != other.mBrowParams) return false
        if (makeUpParams != other.makeUpParams) return false
        if (thumbUrl != other.thumbUrl) return false
        if (packName != other.packName) return false

        return true
    }

    /**
     * Covers the same fields as equals, so equal items hash alike. Add any new field to both.
     * Changing a field while the item is a hash key loses it.
     */
    override fun hashCode(): Int {
        // Nullable fields hash to 0 when null.
        var result = itemName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + drawable.hashCode()
        // Booleans add 1 or 0. With a running result of 2 and showDot true, this gives 31 * 2 + 1
        // = 63.
        result = 31 * result + (if (showDot) 1 else 0)
        result = 31 * result + belongType.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + defaultProgress.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + materialType.hashCode()
        result = 31 * result + maxProgress.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + lipColor.hashCode()
        result = 31 * result + (storeBean?.hashCode() ?: 0)
        result = 31 * result + (if (isCloud) 1 else 0)
        result = 31 * result + (if (isShowTag) 1 else 0)
        result = 31 * result + (if (showTry) 1 else 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (mBrowParams?.hashCode() ?: 0)
        result = 31 * result + (makeUpParams?.hashCode() ?: 0)
        result = 31 * result + (thumbUrl?.hashCode() ?: 0)
        result = 31 * result + packName.hashCode()

        return result
    }

    override fun toString(): String {
        // The label printed is MakeUpItemInfo, not the class name.
        return "MakeUpItemInfo(itemName=$itemName, name=$name, drawable=$drawable, showDot=$showDot, belongType=$belongType," +
                " progress=$progress, defaultProgress=$defaultProgress, itemType=$itemType, materialType=$materialType," +
                " maxProgress=$maxProgress, path=$path, lipColor=$lipColor, storeBean=$storeBean, isCloud=$isCloud," +
                " isShowTag=$isShowTag, showTry=$showTry, position=$position, mBrowParams=$mBrowParams," +
                " makeUpParams=$makeUpParams, thumbUrl=$thumbUrl, packName=$packName)"
    }

}
