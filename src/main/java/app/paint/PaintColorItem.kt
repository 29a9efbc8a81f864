package app.paint

/** One paint colour cell: the colour and the colour of its ring. */
data class PaintColorItem(val color: Int, val borderColor: Int)
