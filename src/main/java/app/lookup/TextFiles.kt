package app.lookup

import app.photo.util.PhotoUtils
import java.io.File
import java.io.InputStream

/** The store's list files read whole as text. */
fun File.readFileAsString(charset: String): String? = PhotoUtils.readFileAsString(this, charset)

fun InputStream.readStreamToString(charset: String): String? = PhotoUtils.readStreamToString(this, charset)
