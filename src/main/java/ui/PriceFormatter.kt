package ui

/** A store price split into its currency symbol and its amount ("US$4.99" -> "US$", 4.99). */
class PriceFormatter(val symbol: String, val amount: Double) {
    companion object {
        @JvmStatic
        fun parse(price: String?): PriceFormatter {
            val text = price?.trim() ?: ""
            val start = text.indexOfFirst { it.isDigit() }
            if (start < 0) return PriceFormatter(text, 0.0)
            val number = text.substring(start).filter { it.isDigit() || it == '.' }
            return PriceFormatter(text.substring(0, start).trim(), number.toDoubleOrNull() ?: 0.0)
        }
    }
}
