/*
 * Builds a CurveInfo from one JSON object: its name, its order in the tab (-1 when absent), its
 * pro flag, and four point lists for the master, red, green and blue curves. The lists are copied
 * into the curve property's tone-curve value. A clone of that property is then kept as the
 * default.
 */
package app.parser

import android.graphics.PointF
import app.curve.CurveInfo
import org.json.JSONArray
import org.json.JSONObject

/** A preset curve of the curve tool's list (res/raw/curve.json): name, order, pro flag and points. */
object CurveParser {
    @JvmStatic
    fun parse(json: JSONObject): CurveInfo {
        val info = CurveInfo()
        info.mName = json.optString("name")
        info.mOrderInTab = json.optInt("order", -1)
        info.mIsPro = json.optBoolean("pro")
        info.allPoints = points(json.optJSONArray("all"))
        info.redPoints = points(json.optJSONArray("red"))
        info.greenPoints = points(json.optJSONArray("green"))
        info.bluePoints = points(json.optJSONArray("blue"))
        info.curveProperty.toneCurveValue.allPoints = info.allPoints.toTypedArray()
        info.curveProperty.toneCurveValue.redPoints = info.redPoints.toTypedArray()
        info.curveProperty.toneCurveValue.greenPoints = info.greenPoints.toTypedArray()
        info.curveProperty.toneCurveValue.bluePoints = info.bluePoints.toTypedArray()
        // The clone is taken after the points are set, so the default carries the preset's curves.
        info.mDefaultFilterProperty = info.curveProperty.clone()
        return info
    }

    /** [[x, y], ...] with x and y in 0..1; the identity line when absent. */
    private fun points(array: JSONArray?): MutableList<PointF> {
        // A missing or empty array gives the two-point identity curve from (0,0) to (1,1).
        if (array == null || array.length() == 0) return mutableListOf(PointF(0f, 0f), PointF(1f, 1f))
        return MutableList(array.length()) { i ->
            val p = array.getJSONArray(i)
            // Each entry must be an array of at least two numbers; otherwise getJSONArray or
            // getDouble throws a JSONException.
            PointF(p.getDouble(0).toFloat(), p.getDouble(1).toFloat())
        }
    }
}
