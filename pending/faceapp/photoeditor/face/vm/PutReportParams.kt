/*
 * Records one report entry in the view model's reportMap, under the category returned by
 * actionForCode, and creates that category's map on first use.
 */
package faceapp.photoeditor.face.vm

import app.imageedit.EditTextUtils
import java.util.LinkedHashMap

class PutReportParams(
    private val codeValue: Int,
    private val modelHolder: ImageEditViewModel,
    private val bitmapValue: String,
    private val pathValue: String
) {

    operator fun invoke() {
        try {
            val codeName = EditTextUtils.keyForCode(codeValue)
            val categoryV2 = EditTextUtils.actionForCode(codeValue)
            var subMap = modelHolder.reportMap[categoryV2]
            if (subMap == null) {
                subMap = LinkedHashMap<String, String>()
                modelHolder.reportMap[categoryV2] = subMap
            }
            when (codeValue) {
                // Codes 4 and 12 key by code name, underscore and bitmapValue, so several entries
                // can share one code.
                4, 12 -> {
                    subMap[codeName + "_" + bitmapValue] = pathValue
                }

                // Code 19 keys by the path itself, with an empty value.
                19 -> {
                    subMap[pathValue] = ""
                }

                else -> {
                    // Other codes keep one entry per code name, so a repeat overwrites it.
                    subMap[codeName] = pathValue
                }
            }
        } catch (ex: Exception) {
            // Exceptions are printed and swallowed, so callers never see a failure.
            ex.printStackTrace()
        }
    }
}
