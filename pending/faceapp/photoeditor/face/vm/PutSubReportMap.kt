/*
 * Calls syncReportMaps with reportMap and subReportMap, then records one entry in subReportMap
 * under its category, keyed the same way as reportMap entries.
 */
package faceapp.photoeditor.face.vm

import app.imageedit.EditTextUtils
import java.util.LinkedHashMap

class PutSubReportMap(
    private val codeValue: Int,
    private val modelHolder: ImageEditViewModel,
    private val bitmapValue: String,
    private val pathValue: String
) {

    operator fun invoke() {
        try {
            val mainMap = modelHolder.reportMap
            val subMap = modelHolder.subReportMap
            // Runs before the category lookup, so the new entry goes into whatever subReportMap
            // holds after the sync.
            ImageEditViewModel.syncReportMaps(modelHolder, mainMap, subMap)

            val codeName = EditTextUtils.keyForCode(codeValue)
            val categoryV2 = EditTextUtils.actionForCode(codeValue)
            var subInner = subMap[categoryV2]
            if (subInner == null) {
                subInner = LinkedHashMap<String, String>()
                subMap[categoryV2] = subInner
            }
            // Codes 4 and 12 append bitmapValue to the code name, code 19 keys by path with an
            // empty value, and other codes key by code name.
            when (codeValue) {
                4, 12 -> {
                    subInner[codeName + "_" + bitmapValue] = pathValue
                }

                19 -> {
                    subInner[pathValue] = ""
                }

                else -> {
                    subInner[codeName] = pathValue
                }
            }
        } catch (ex: Exception) {
            // Any exception, including one from the sync step, is printed and swallowed.
            ex.printStackTrace()
        }
    }
}
