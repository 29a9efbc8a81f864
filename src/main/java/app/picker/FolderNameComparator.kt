package app.picker

import app.support.AppHelper
import java.util.Comparator
import java.util.Locale

class FolderNameComparator : Comparator<PickerData> {
    override fun compare(o1: PickerData, o2: PickerData): Int {
        val name1 = o1.name
        val subName1 = name1.substring(name1.indexOf(AppHelper.decodeString("", ""))).lowercase(Locale.ROOT)
        val name2 = o2.name
        val subName2 = name2.substring(name2.indexOf(AppHelper.decodeString("", ""))).lowercase(Locale.ROOT)
        return subName1.compareTo(subName2)
    }
}
