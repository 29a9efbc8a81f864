package results

import android.os.Parcel
import android.os.Parcelable

/** A made avatar: its kind, style and style id; [alreadySaved] once it is in the device's pictures. */
class AvatarResult(val type: String, val style: String, val id: String) : Parcelable {
    var alreadySaved = false

    /** The made picture's file in the cache. */
    var path = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(style)
        dest.writeString(id)
        dest.writeInt(if (alreadySaved) 1 else 0)
        dest.writeString(path)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AvatarResult> {
        override fun createFromParcel(source: Parcel) =
            AvatarResult(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "").apply {
                alreadySaved = source.readInt() == 1
                path = source.readString() ?: ""
            }

        override fun newArray(size: Int) = arrayOfNulls<AvatarResult>(size)
    }
}
