/*
 * Describes one tone-curve entry: display and store metadata, four point lists for the combined
 * curve and each colour channel, and a FilterProperty carrying a tone curve. matchesCurvePoints
 * compares the lists, point by point within a small tolerance, against curveProperty's
 * toneCurveValue. equals, hashCode and toString each cover all fields. Most fields are mutable, so
 * the lists and properties can change after an object has been compared or hashed.
 */
package app.curve

import android.graphics.PointF

import app.config.StoreBean
import app.filter.model.FilterProperty
import app.filter.model.ToneCurveValue
import app.support.AppHelper
import kotlin.math.abs

class CurveInfo {
    var mItemType = 0
    var mId = 0
    /**
     * Fields declared val with initializers keep these values on every instance, so their equals
     * and hashCode terms never differ between two CurveInfo objects.
     */
    val mIsNew = false
    val mThumbPath = ""
    var mIconRes = 0
    var mName = ""
    var mCurveType = 0
    var activeType = 0
    var mPackageName = ""
    /**
     * These are the control points for each channel, compared with tolerance by matchesCurvePoints
     * but exactly through PointF equality by equals.
     */
    var allPoints: MutableList<PointF> = ArrayList()
    var bluePoints: MutableList<PointF> = ArrayList()
    var greenPoints: MutableList<PointF> = ArrayList()
    var redPoints: MutableList<PointF> = ArrayList()
    var mProductID = ""
    val mProductName = ""
    var packageURL = ""
    val mStartPointMiddle = false
    val mEnableRandomEffectTime = false
    val mIndex = -1
    /**
     * Its toneCurveValue must be non-null before matchesCurvePoints is called, since that method
     * asserts it with !!.
     */
    var curveProperty: FilterProperty = FilterProperty()
    var mDefaultFilterProperty: FilterProperty = FilterProperty()
    var mIsPro = false
    var mIsInApp = false
    val mStoreBean: StoreBean? = null
    var mOrderInTab: Int = -1
    val mOrderInLike: Long = -1
    val mHasOverlay = false
    val mOverlayEffectName = ""
    val mOverlayEffectTime = 0
    val mOverlayBlendMode = 0
    val mShowInTab = true
    val mIsLike = true

    init {
        AppHelper.decodeString("J1QudRRiPmEZaA==", "QLJFyn9o")
        AppHelper.decodeString("PU40bWU=", "ArPU2HbZ")
        AppHelper.decodeString("PFACYxlhEWUcYQ9l", "rrESpP9G")
        AppHelper.decodeString("MGwPUB1pGHRz", "IfmNkSET")
        AppHelper.decodeString("M2wWZSJvH24mcw==", "RUI8RaPy")
        AppHelper.decodeString("NnIGZRxQGWk8dHM=", "9MSvSjt1")
        AppHelper.decodeString("GmUAUB1pKnRz", "RJthVnnZ")
        AppHelper.decodeString("IVAmbyl1LnQkRA==", "vJLTMMgq")
        AppHelper.decodeString("BVAWbxZ1J3QbYVVl", "FGrKt1uj")
        AppHelper.decodeString("IWEAaxNnE1UATA==", "q1g10xws")
        AppHelper.decodeString("PEYKbAZlBFAgbxJlNHR5", "bLSUp6Ix")
        AppHelper.decodeString(
            "KERTZit1CXQraSV0I3JgciJwDnIQeQ==",
            "vRE6Je7A"
        )
        AppHelper.decodeString(
            "PE8VZQBsF3kXZgRlJXR4YSZl",
            "fMG0eKg4"
        )
    }

    /**
     * 判断当前曲线点位与filterProp里面的 toneCurveValue 的点位是否一致 如果一致，说明当前curveInfo 是被选中的
     */
    fun matchesCurvePoints(): Boolean {
        // Throws NullPointerException if the tone curve, any of its four arrays or any array
        // element is null.
        val toneCurveValue: ToneCurveValue? = curveProperty.toneCurveValue
        // The local names are shifted from what they hold. greenPoints is the tone curve's
        // allPoints, redPoints its greenPoints, bluePoints its redPoints and allPoints its
        // bluePoints, so each list below is still compared with the same channel.
        val greenPoints: Array<out PointF?>? = toneCurveValue!!.allPoints
        val redPoints: Array<out PointF?>? = toneCurveValue.greenPoints
        val bluePoints: Array<out PointF?>? = toneCurveValue.redPoints
        val allPoints: Array<out PointF?>? = toneCurveValue.bluePoints

        // All four sizes are checked before any point, which keeps the loops below from indexing
        // past either side; one length mismatch in any channel means no match.
        if ((this.allPoints.size != greenPoints!!.size) || (this.greenPoints.size != redPoints!!.size) || (this.redPoints.size != bluePoints!!.size) || (this.bluePoints.size != allPoints!!.size)) {
            return false
        } else {
            for (i in this.allPoints.indices) {
                val point = this.allPoints[i]
                val point1 = greenPoints[i]
                // Each coordinate may differ by at most 0.0005: x values 0.5 and 0.5004 pass,
                // while 0.5 and 0.5006 fail and end the check at once.
                if (abs((point.x - point1!!.x).toDouble()) > 0.0005f || abs((point.y - point1.y).toDouble()) > 0.0005f) {
                    return false
                }
            }

            // The same tolerance check runs for the green, red and blue channels in turn, stopping
            // at the first point out of range.
            for (i in this.greenPoints.indices) {
                val point = this.greenPoints[i]
                val point1 = redPoints[i]
                if (abs((point.x - point1!!.x).toDouble()) > 0.0005f || abs((point.y - point1.y).toDouble()) > 0.0005f) {
                    return false
                }
            }

            for (i in this.redPoints.indices) {
                val point = this.redPoints[i]
                val point1 = bluePoints[i]
                if (abs((point.x - point1!!.x).toDouble()) > 0.0005f || abs((point.y - point1.y).toDouble()) > 0.0005f) {
                    return false
                }
            }

            for (i in this.bluePoints.indices) {
                val point = this.bluePoints[i]
                val point1 = allPoints[i]
                if (abs((point.x - point1!!.x).toDouble()) > 0.0005f || abs((point.y - point1.y).toDouble()) > 0.0005f) {
                    return false
                }
            }

            // Reached only when every point of all four channels is within tolerance; four empty
            // lists against four empty arrays also match.
            return true
        }
    }

    /**
     * Compares every field, including the mutable lists and properties, so points must be exactly
     * equal here, unlike the tolerance used in matchesCurvePoints.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurveInfo) return false
        if (mItemType != other.mItemType) return false
        if (mId != other.mId) return false
        if (mIsNew != other.mIsNew) return false
        if (mThumbPath != other.mThumbPath) return false
        if (mIconRes != other.mIconRes) return false
        if (mName != other.mName) return false
        if (mCurveType != other.mCurveType) return false
        if (activeType != other.activeType) return false
        if (mPackageName != other.mPackageName) return false
        // List equality is ordered and element-wise, so the same points in another order make the
        // objects unequal.
        if (allPoints != other.allPoints) return false
        if (bluePoints != other.bluePoints) return false
        if (greenPoints != other.greenPoints) return false
        if (redPoints != other.redPoints) return false
        if (mProductID != other.mProductID) return false
        if (mProductName != other.mProductName) return false
        if (packageURL != other.packageURL) return false
        if (mStartPointMiddle != other.mStartPointMiddle) return false
        if (mEnableRandomEffectTime != other.mEnableRandomEffectTime) return false
        if (mIndex != other.mIndex) return false
        if (curveProperty != other.curveProperty) return false
        if (mDefaultFilterProperty != other.mDefaultFilterProperty) return false
        if (mIsPro != other.mIsPro) return false
        if (mIsInApp != other.mIsInApp) return false
        if (mStoreBean != other.mStoreBean) return false
        if (mOrderInTab != other.mOrderInTab) return false
        if (mOrderInLike != other.mOrderInLike) return false
        if (mHasOverlay != other.mHasOverlay) return false
        if (mOverlayEffectName != other.mOverlayEffectName) return false
        if (mOverlayEffectTime != other.mOverlayEffectTime) return false
        if (mOverlayBlendMode != other.mOverlayBlendMode) return false
        if (mShowInTab != other.mShowInTab) return false
        if (mIsLike != other.mIsLike) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with the multiplier 31, letting Int overflow wrap; booleans
        // contribute 1 or 0 and a null mStoreBean contributes 0. Because the fields are mutable,
        // changing one after storing the object in a hash-based collection leaves it under its old
        // hash.
        var result = mItemType
        result = 31 * result + mId
        result = 31 * result + (if (mIsNew) 1 else 0)
        result = 31 * result + mThumbPath.hashCode()
        result = 31 * result + mIconRes
        result = 31 * result + mName.hashCode()
        result = 31 * result + mCurveType
        result = 31 * result + activeType
        result = 31 * result + mPackageName.hashCode()
        result = 31 * result + allPoints.hashCode()
        result = 31 * result + bluePoints.hashCode()
        result = 31 * result + greenPoints.hashCode()
        result = 31 * result + redPoints.hashCode()
        result = 31 * result + mProductID.hashCode()
        result = 31 * result + mProductName.hashCode()
        result = 31 * result + packageURL.hashCode()
        result = 31 * result + (if (mStartPointMiddle) 1 else 0)
        result = 31 * result + (if (mEnableRandomEffectTime) 1 else 0)
        result = 31 * result + mIndex
        result = 31 * result + curveProperty.hashCode()
        result = 31 * result + mDefaultFilterProperty.hashCode()
        result = 31 * result + (if (mIsPro) 1 else 0)
        result = 31 * result + (if (mIsInApp) 1 else 0)
        result = 31 * result + (mStoreBean?.hashCode() ?: 0)
        result = 31 * result + mOrderInTab
        // Long.hashCode folds the 64-bit value into an Int by XOR of its high and low halves, so
        // the default -1 contributes 0.
        result = 31 * result + mOrderInLike.hashCode()
        result = 31 * result + (if (mHasOverlay) 1 else 0)
        result = 31 * result + mOverlayEffectName.hashCode()
        result = 31 * result + mOverlayEffectTime
        result = 31 * result + mOverlayBlendMode
        result = 31 * result + (if (mShowInTab) 1 else 0)
        result = 31 * result + (if (mIsLike) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The labels mostly follow the field names, but curveProperty is printed as
        // mFilterProperty and mIsLike as isLike; the point lists print through their own toString.
        return ("CurveInfo(mItemType=" + mItemType
                        + ", mId=" + mId
                        + ", mIsNew=" + mIsNew
                        + ", mThumbPath=" + mThumbPath
                        + ", mIconRes=" + mIconRes
                        + ", mName=" + mName
                        + ", mCurveType=" + mCurveType
                        + ", activeType=" + activeType
                        + ", mPackageName=" + mPackageName
                        + ", allPoints=" + allPoints
                        + ", bluePoints=" + bluePoints
                        + ", greenPoints=" + greenPoints
                        + ", redPoints=" + redPoints
                        + ", mProductID=" + mProductID
                        + ", mProductName=" + mProductName
                        + ", packageURL=" + packageURL
                        + ", mStartPointMiddle=" + mStartPointMiddle
                        + ", mEnableRandomEffectTime=" + mEnableRandomEffectTime
                        + ", mIndex=" + mIndex
                        + ", mFilterProperty=" + curveProperty
                        + ", mDefaultFilterProperty=" + mDefaultFilterProperty
                        + ", mIsPro=" + mIsPro
                        + ", mIsInApp=" + mIsInApp
                        + ", mStoreBean=" + mStoreBean
                        + ", mOrderInTab=" + mOrderInTab
                        + ", mOrderInLike=" + mOrderInLike
                        + ", mHasOverlay=" + mHasOverlay
                        + ", mOverlayEffectName=" + mOverlayEffectName
                        + ", mOverlayEffectTime=" + mOverlayEffectTime
                        + ", mOverlayBlendMode=" + mOverlayBlendMode
                        + ", mShowInTab=" + mShowInTab
                        + ", isLike=" + mIsLike
                        + ")")
    }
}
