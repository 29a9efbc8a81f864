package app.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

open class MediaInfo(
    var uri: Uri? = null,
    var name: String = "",
    var position: Int = 0
) : Parcelable {
    var path: String? = null
    var mimeType: String? = ""
    var orientation = -1
    var dateAdded = -1L
    var dateModified = 0L
    var caption: String? = null
    var flags = 0
    var index = -1
    /** The picker's kind of entry: 0 a photo, 2 the camera cell, -1 an empty slot of a multi-photo choice. */
    var type = 0
    /** 0 a photo, otherwise a video; and the folder the file is in. */
    var mediaType = 0
    var parentPath: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other is MediaInfo) {
            if (name.length != other.name.length) {
                return false
            }
            if (uri?.toString() == other.uri?.toString() && name == other.name) {
                return true
            }
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return 31 * uri.hashCode() +
                name.hashCode()
    }

    override fun toString(): String = uri?.toString() ?: ""

    override fun writeToParcel(dest: Parcel, parcelFlags: Int) {
        dest.writeParcelable(uri, parcelFlags)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(if (!TextUtils.isEmpty(mimeType) && mimeType != "<unknown>") mimeType else "")
        dest.writeInt(orientation)
        dest.writeInt(position)
        dest.writeLong(dateAdded)
        dest.writeLong(dateModified)
        dest.writeString(caption)
        dest.writeInt(flags)
        dest.writeInt(index)
        dest.writeInt(type)
        dest.writeInt(mediaType)
        dest.writeString(parentPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaInfo> = object : Parcelable.Creator<MediaInfo> {
            override fun createFromParcel(source: Parcel): MediaInfo {
                val instance = MediaInfo()
                instance.uri = source.readParcelable(MediaInfo::class.java.classLoader)
                instance.name = source.readString() ?: ""
                instance.path = source.readString()
                instance.mimeType = source.readString()
                instance.orientation = source.readInt()
                instance.position = source.readInt()
                instance.dateAdded = source.readLong()
                instance.dateModified = source.readLong()
                instance.caption = source.readString()
                val readInt = source.readInt()
                if (readInt < 0){
                    instance.flags = 0
                }
                instance.flags = readInt
                instance.index = source.readInt()
                instance.type = source.readInt()
                instance.mediaType = source.readInt()
                instance.parentPath = source.readString()
                return instance
            }
            override fun newArray(size: Int): Array<MediaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
