package app.config

import app.bitmap.FileShareUtils
import app.hierarchy.StringUtils2
import app.media.ImageSize
import app.media.Logger
import app.portrait.listeners.CoroutineUtils
import app.support.AppHelper
import coroutines.LooksItemFactory
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import util.Pair
import java.util.regex.Pattern

abstract class StoreBean {
    @JvmField
    var storeType: Int = 0

    @JvmField
    var subType: Int = 0

    @JvmField
    var isEnabled: Boolean = false

    @JvmField
    var showInTab: Boolean = true

    @JvmField
    var name: String = ""

    @JvmField
    var packageName: String = ""

    @JvmField
    var packageID: String = ""

    @JvmField
    val functionName: String = ""

    @JvmField
    var jsonStr: String? = null

    @JvmField
    var type: Int = 0

    @JvmField
    var activeType: Int = 0

    @JvmField
    var startVersion: Int = 0

    @JvmField
    var order: Int = 0

    @JvmField
    var orderInTab: Int = 0

    @JvmField
    var showInHome: Boolean = false

    @JvmField
    var orderInHome: Int = 0

    @JvmField
    var iconURL: String? = null

    @JvmField
    var packageURL: String? = null

    @JvmField
    var unlockIconUrl: String? = null

    @JvmField
    var letter: String? = null

    @JvmField
    var count: Int = 0

    /** False for a test resource: its files are fetched with the test suffix. */
    @JvmField
    var isProductionResource: Boolean = true

    @JvmField
    var salePageBean: StoreSalePageBean? = null

    @JvmField
    var enableCountry: ArrayList<String?>? = null

    /** The fields above, read the way the list loaders read them. */
    fun getStartVersion(): Int = startVersion

    fun getOrderInTab(): Int = orderInTab

    fun getEnableCountry(): ArrayList<String?>? = enableCountry

    fun getDisableCountry(): ArrayList<String?>? = disableCountry

    @JvmField
    var disableCountry: ArrayList<String?>? = null

    constructor(jsonObject: JSONObject) {
        jsonStr = jsonObject.toString()
        type =
            jsonObject.optInt(
                AppHelper.decodeString("", "")
            )
        activeType =
            jsonObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        startVersion =
            jsonObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        order =
            jsonObject.optInt(
                AppHelper.decodeString("", "")
            )
        showInTab =
            jsonObject.optBoolean(
                AppHelper.decodeString("", ""),
                true
            )
        orderInTab =
            jsonObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        showInHome =
            jsonObject.optBoolean(
                AppHelper.decodeString(
                    "",
                    ""
                ),
                true
            )
        orderInHome =
            jsonObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        iconURL =
            FileShareUtils.resolvePath(
                jsonObject.optString(
                    AppHelper.decodeString("", "")
                )
            ) as String?
        packageURL =
            FileShareUtils.resolvePath(
                jsonObject.optString(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            ) as String?
        unlockIconUrl =
            FileShareUtils.resolvePath(
                jsonObject.optString(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            ) as String?
        name =
            jsonObject.optString(
                AppHelper.decodeString("", "")
            )
        letter =
            jsonObject.optString(
                AppHelper.decodeString("", "")
            )
        count =
            jsonObject.optInt(
                AppHelper.decodeString(
                    "",
                    ""
                ), 1
            )
        val salePageJson: JSONObject? =
            jsonObject.optJSONObject(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        if (salePageJson == null) {
            salePageBean = null
        } else {
            val salePageBean = StoreSalePageBean()
            salePageBean.headImageURL =
                FileShareUtils.resolvePath(
                    salePageJson.optString(
                        AppHelper.decodeString(
                            "",
                            ""
                        )
                    )
                ) as String?
            val headImageSize: String? =
                salePageJson.optString(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            // The head image size is written as "width,height"
            salePageBean.headImageSize =
                if ((headImageSize == null || (headImageSize.length == 0))) ImageSize(-1, -1) else {
                    val matcher =
                        Pattern.compile("(\\d+),(\\d+)").matcher(headImageSize)
                    if (matcher.find() && matcher.groupCount() >= 2) ImageSize(
                        Integer.parseInt(matcher.group(1) ?: "0"),
                        Integer.parseInt(matcher.group(2) ?: "0")
                    ) else ImageSize(-1, -1)
                }
            val sampleImagesArray: JSONArray? =
                salePageJson.optJSONArray(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            val sampleSizesArray: JSONArray? =
                salePageJson.optJSONArray(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            if (sampleImagesArray != null && sampleSizesArray != null) {
                val sampleCount: Int = Math.min(
                    sampleImagesArray.length(),
                    sampleSizesArray.length()
                )
                salePageBean.sampleImages =
                    ArrayList(sampleCount)
                for (i in 0 until sampleCount) {
                    val sampleImages = salePageBean.sampleImages
                    if (sampleImages != null) {
                        val imageUrl = FileShareUtils.resolvePath(
                            sampleImagesArray.optString(i)
                        ) as String?
                        val sizeText: String = sampleSizesArray.optString(i)
                        val imageSize: ImageSize
                        if (TextUtils.isEmpty(sizeText)) {
                            Logger.log("Size", "string must not be null")
                            imageSize = ImageSize(0, 0)
                        } else {
                            // Sizes are written as width*height, widthxheight or width,height
                            var separator: Int = StringUtils2.indexOfChar(sizeText, '*', 0, false, 6)
                            if (separator < 0) {
                                separator = StringUtils2.indexOfChar(sizeText, 'x', 0, false, 6)
                            }
                            if (separator < 0) {
                                separator = StringUtils2.indexOfChar(sizeText, ',', 0, false, 6)
                            }
                            if (separator < 0) {
                                imageSize = ImageSize(0, 0)
                            } else {
                                imageSize = try {
                                    val width: Int = Integer.parseInt(sizeText.substring(0, separator))
                                    val height: Int = Integer.parseInt(sizeText.substring(separator + 1))
                                    ImageSize(width, height)
                                } catch (e: NumberFormatException) {
                                    ImageSize(0, 0)
                                }
                            }
                        }
                        sampleImages.add(Pair(imageUrl, imageSize))
                    }
                }
            }
            salePageBean.titleColor =
                salePageJson.optString(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            salePageBean.size =
                salePageJson.optString(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            salePageBean.desc =
                salePageJson.optString(
                    AppHelper.decodeString(
                        "",
                        ""
                    )
                )
            salePageBean.textMap = HashMap()
            val textMapJson: JSONObject? = salePageJson.optJSONObject(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
            if (textMapJson != null) {
                val elementName: Iterator<String> = textMapJson.keys()
                while (elementName.hasNext()) {
                    val key: String = elementName.next()
                    val value = ParamValue.ParamValueFactory.fromValue(
                        textMapJson.opt(key)
                    )
                    salePageBean.textMap?.put(
                        key,
                        value
                    )
                }
            }
            this.salePageBean = salePageBean
        }
        this.packageID =
            jsonObject.optString(
                AppHelper.decodeString("", "")
            )
        val tempName: String
        if (!TextUtils.isEmpty(this.packageID)) {
            val index: Int = StringUtils2.indexOfString(
                this.packageID,
                AppHelper.decodeString("", ""), 6
            )
            if (index >= 0) tempName =
                this.packageID.substring(index + 1) else tempName = this.packageID
        } else {
            tempName = ""
        }
        packageName = tempName
        if (activeType == 0) {
            CoroutineUtils.launch(
                LooksItemFactory.INSTANCE,
                null, null,
                {},
                3
            )
        }
        if (TextUtils.isEmpty(this.name)) this.name =
            this.packageName
        val countryJson: JSONArray? =
            jsonObject.optJSONArray(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        if (countryJson != null) {
            this.enableCountry = ArrayList()
            var i: Int = 0
            val ii: Int = countryJson.length()
            while (i < ii) {
                val elementName: ArrayList<String?>? =
                    this.enableCountry
                elementName?.add(countryJson.optString(i))
                ++i
            }
        }
        val disableCountryJson: JSONArray? =
            jsonObject.optJSONArray(
                AppHelper.decodeString(
                    "",
                    ""
                )
            )
        if (disableCountryJson != null) {
            this.disableCountry = ArrayList()
            var i: Int = 0
            val ii: Int = disableCountryJson.length()
            while (i < ii) {
                val elementName: ArrayList<String?>? =
                    this.disableCountry
                elementName?.add(disableCountryJson.optString(i))
                ++i
            }
        }
    }

    constructor()
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("StoreBean(type=").append(this.type).append(", activeType=").append(this.activeType)
            .append(", storeType=").append(this.storeType).append(", subType=").append(this.subType)
            .append(", startVersion=").append(this.startVersion).append(", order=").append(this.order)
            .append(", showInTab=").append(this.showInTab).append(", orderInTab=").append(this.orderInTab)
            .append(", showInHome=").append(this.showInHome).append(", orderInHome=").append(this.orderInHome)
        sb.append(", name='").append(this.name).append("', packageName='").append(this.packageName)
            .append("', iconURL=").append(this.iconURL)
            .append(", packageID=").append(this.packageID).append(", packageURL=").append(this.packageURL)
            .append(", unlockIconUrl=").append(this.unlockIconUrl)
            .append(", count=").append(this.count).append(", jsonStr=").append(this.jsonStr)
            .append(", letter=").append(this.letter)
        sb.append(", functionName='").append(this.functionName).append("', salePageBean=").append(this.salePageBean)
            .append(", downloadTime=0")
            .append(", enableCountry=").append(this.enableCountry).append(", disableCountry=")
            .append(this.disableCountry)
        sb.append(")")
        return sb.toString()
    }
}
