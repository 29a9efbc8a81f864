package app.tabs

import app.config.StoreTextBean

data class TabInfo(@JvmField val textMap: Map<String, StoreTextBean> = LinkedHashMap(), val desc: String = "", @JvmField val patternType: Int = 0, @JvmField val name: String = "") {

    override fun hashCode(): Int {
        var result = desc.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + patternType
        return 31 * result + textMap.hashCode()
    }

    override fun toString(): String {
        return "TabInfo(desc=$desc, name=$name, patternType=$patternType, textMap=$textMap)"
    }
}
